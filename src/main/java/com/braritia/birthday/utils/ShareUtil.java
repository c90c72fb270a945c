/*
 * Starts Umeng analytics with the app key and a channel, preferring the one from
 * UmUtils.getChannelName over the default "Umeng" and saving the chosen channel under
 * "app_channel_no". It also stores the device OAID under "app_aoid" once Umeng supplies it
 * asynchronously.
 */
package com.braritia.birthday.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class ShareUtil {
    public static String UM_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static String UM_CHANNELNO = "Umeng";

    public static void init(Context context){
        String channelNo = UM_CHANNELNO;
        try {
            String manifestChannel = UmUtils.getChannelName(context);
            // An empty or null channel from UmUtils keeps the default channel.
            if(!TextUtils.isEmpty(manifestChannel)){
                channelNo = manifestChannel;
            }
            //保存友盟渠道信息
            SPUtils.getInstance().put("app_channel_no",channelNo);
            UMConfigure.init(context, UM_APP_KEY, channelNo, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            // The OAID arrives later through this listener; an empty or null value is stored as ""
            // so the key always holds a string.
            UMConfigure.getOaid(context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    if(StringUtils.isEmpty(oaid)){
                        SPUtils.getInstance().put("app_aoid","");
                    }else{
                        SPUtils.getInstance().put("app_aoid",oaid);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("友盟初始化异常",e.getMessage());
            e.printStackTrace();
        }
    }
}

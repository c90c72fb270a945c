/*
 * Fetches the user's remaining member quota from the server and stores it through MusicBeanUtils,
 * but only while MusicBeanUtils.getFunctionType() is true. A success writes the counts and clears
 * that flag, so later calls send nothing until it is set again. A reply with code "1" zeroes the
 * counts, while other failures leave both counts and flag as they were, so the next call retries.
 */
package com.braritia.birthday.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.bean.resp.RespReqUserFuctionBean;
import com.zsxf.framework.request.RequestUserFuction;

import okhttp3.Call;

public class UserFunctionUtil {
    private static final String TAG = "UserFunctionUtil";

    /**
     * 更新用户会员功能使用
     */
    public static void getUserFunction(){
        try {
            // Without the flag set, the method returns without any request.
            if(MusicBeanUtils.getFunctionType()){
                ReqUserFuction reqUserFuction = new ReqUserFuction();
                reqUserFuction.setAppId("birthday_jcw");
                reqUserFuction.setToken(ResponseUtils.getUserToken());
                reqUserFuction.setProductCode("birthday_jcw");
                RequestUserFuction.getUserFunction(reqUserFuction, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only logged; the flag stays set, so a later call will retry.
                        Log.e(TAG, "onError: "+e.getMessage() );
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        String respStr = ResponseBaseUtils.getRealResponse(s);
                        if (ResponseUtils.isSuccess(respStr)) {
                            Gson gson = new Gson();
                            RespReqUserFuctionBean userFunctionBean = gson.fromJson(respStr, RespReqUserFuctionBean.class);
                            // Remaining is maxNum minus useNum, for example 10 minus 3 gives 7,
                            // and that same number is written to all three counters, so they share
                            // one quota; toIntExact throws ArithmeticException if the difference
                            // falls outside the int range.
                            long remaining = userFunctionBean.getData().getMaxNum() - userFunctionBean.getData().getUseNum();
                            MusicBeanUtils.setUserBirthday(Math.toIntExact(remaining));//可添加生日数
                            MusicBeanUtils.setUserMemorialDay(Math.toIntExact(remaining));//可添加纪念日数
                            MusicBeanUtils.setUserCountdownDay(Math.toIntExact(remaining));//可添加倒数日数
                            MusicBeanUtils.setFunctionType(false);
                        }else{
                            if (!EmptyUtils.isEmpty(respStr)){
                                Gson gson = new Gson();
                                RespCommon respCommon = gson.fromJson(respStr, RespCommon.class);
                                // Code "1" zeroes all three counters; any other failing code keeps
                                // the previously stored counts.
                                if("1".equals(respCommon.getCode())){
                                    MusicBeanUtils.setUserBirthday(0);//可添加生日数
                                    MusicBeanUtils.setUserMemorialDay(0);//可添加纪念日数
                                    MusicBeanUtils.setUserCountdownDay(0);//可添加倒数日数
                                }
                            }
                        }
                    }
                });
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}

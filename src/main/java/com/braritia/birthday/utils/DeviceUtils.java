/*
 * Registers the device with the backend on each call: it gathers a device number, channel and
 * manufacturer, fills a ReqAddDevice and sends it through RequsetDevice with a callback that
 * ignores both the reply and any error.
 */
package com.braritia.birthday.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.braritia.birthday.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqAddDevice;
import com.zsxf.framework.request.RequsetDevice;

import okhttp3.Call;

public class DeviceUtils {
    private static String TAG = "DeviceUtils";

    public static void addDevice(Context mContext) {
        // Any exception while building or sending is swallowed, so callers get no failure signal.
        try {
            ReqAddDevice reqAddDevice = new ReqAddDevice();
            String manufacturer = Build.MANUFACTURER;
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(mContext).getDeviceUuid());
            // The UUID is also saved under the UUID preference key, overwriting any earlier value.
            SharedPreferencesUtil.putString(mContext, "UUID", deviceId);
            String aoid = SPUtils.getInstance().getString("app_aoid", "");
            // A stored app_aoid wins as the device number; when it is empty or missing, the UUID
            // is sent instead.
            String oaid = StringUtils.isEmpty(aoid) ? deviceId : aoid;
            String channelNo = SPUtils.getInstance().getString(Constants.APP_CHANNEL_NO, "huawei");
            reqAddDevice.setChannelId(channelNo);
            reqAddDevice.setDeviceNo(oaid);
            reqAddDevice.setDeviceName(manufacturer);
            reqAddDevice.setAppId(Config.MY_APP_ID);
            RequsetDevice.addData(reqAddDevice, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });

        } catch (Exception e) {
        }
    }
}

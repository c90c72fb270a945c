/*
 * Stand-in for the maker's framework (com.zsxf.framework): device registration (api/device/add).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqAddDevice;

public class RequsetDevice {

    public static void addData(ReqAddDevice req, StringCallback callback) {
        HttpApi.post("device/add", req, callback);
    }
}

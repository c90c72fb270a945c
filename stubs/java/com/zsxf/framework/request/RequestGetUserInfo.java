/*
 * Stand-in for the maker's framework (com.zsxf.framework): user info by token (api/user/get) and account log-off (api/user/logoff).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {

    public static void getUserInfo(ReqUser req, StringCallback callback) {
        HttpApi.post("user/get", req, callback);
    }

    public static void userLogOff(ReqUser req, StringCallback callback) {
        HttpApi.post("user/logoff", req, callback);
    }
}

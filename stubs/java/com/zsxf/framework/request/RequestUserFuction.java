/*
 * Stand-in for the maker's framework (com.zsxf.framework): the user's function quota (api/user/function).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUserFuction;

public class RequestUserFuction {

    public static void getUserFunction(ReqUserFuction req, StringCallback callback) {
        HttpApi.post("user/function", req, callback);
    }
}

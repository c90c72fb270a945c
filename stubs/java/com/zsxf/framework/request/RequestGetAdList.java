/*
 * Stand-in for the maker's framework (com.zsxf.framework): ad slot by code (api/ad/get).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqGetAdListBean;

public class RequestGetAdList {

    public static void getData(ReqGetAdListBean req, StringCallback callback) {
        HttpApi.post("ad/get", req, callback);
    }
}

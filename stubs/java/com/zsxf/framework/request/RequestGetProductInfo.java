/*
 * Stand-in for the maker's framework (com.zsxf.framework): VIP products (api/product/list).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {

    public static void getData(ReqRechageBean req, StringCallback callback) {
        HttpApi.post("product/list", req, callback);
    }
}

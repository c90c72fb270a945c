/*
 * Stand-in for the maker's framework (com.zsxf.framework): order creation (api/order/create).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {

    public static void getData(ReqOrderBean req, StringCallback callback) {
        HttpApi.post("order/create", req, callback);
    }
}

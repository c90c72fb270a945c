/*
 * Stand-in for the maker's framework (com.zsxf.framework): coupon check (api/coupon/check).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqCoupon;

public class RequestCoupon {

    public static void checkData(ReqCoupon req, StringCallback callback) {
        HttpApi.post("coupon/check", req, callback);
    }
}

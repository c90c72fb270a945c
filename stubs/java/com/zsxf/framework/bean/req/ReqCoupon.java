/*
 * Stand-in for the maker's framework (com.zsxf.framework): coupon check request bean, posted as JSON by the matching request.* class.
 */
package com.zsxf.framework.bean.req;

public class ReqCoupon {
    private String appId;
    private String token;
    private String coupon;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}

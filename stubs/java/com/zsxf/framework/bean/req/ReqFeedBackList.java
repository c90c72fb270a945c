/*
 * Stand-in for the maker's framework (com.zsxf.framework): feedback list (paged) request bean, posted as JSON by the matching request.* class.
 */
package com.zsxf.framework.bean.req;

public class ReqFeedBackList {
    private String appId;
    private String token;
    private String imei;
    private String pageIndex;
    private String pageSize;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}

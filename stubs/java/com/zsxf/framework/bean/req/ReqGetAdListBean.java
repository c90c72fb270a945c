/*
 * Stand-in for the maker's framework (com.zsxf.framework): ad lookup by code; request bean, posted as JSON by the matching request.* class.
 */
package com.zsxf.framework.bean.req;

public class ReqGetAdListBean {
    private String appId;
    private String code;
    private String appCode;
    private String channelNumber;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }
}

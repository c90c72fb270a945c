/*
 * Stand-in for the maker's framework (com.zsxf.framework): device registration request bean, posted as JSON by the matching request.* class.
 */
package com.zsxf.framework.bean.req;

public class ReqAddDevice {
    private String appId;
    private String channelId;
    private String deviceNo;
    private String deviceName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}

/*
 * Stand-in for the maker's framework (com.zsxf.framework): payment setup handed to pay.InitPayConfig.initConfig.
 */
package com.zsxf.framework.bean.req;

public class ReqPayConfig {
    private String appId;
    private String appProvider;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppProvider(String appProvider) {
        this.appProvider = appProvider;
    }
}

/*
 * Stand-in for the maker's framework (com.zsxf.framework): config reply, the entries found for
 * a keyword.
 */
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean extends RespCommon {
    private List<ConfigInfo> data;

    public List<ConfigInfo> getData() {
        return data;
    }

    public static class ConfigInfo {
        private String configValue;
        private String adType;
        private String payType;
        private String remark;

        public String getConfigValue() {
            return configValue;
        }

        public String getAdType() {
            return adType;
        }

        public String getPayType() {
            return payType;
        }

        public String getRemark() {
            return remark;
        }
    }
}

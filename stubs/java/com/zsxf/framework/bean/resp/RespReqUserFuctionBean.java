/*
 * Stand-in for the maker's framework (com.zsxf.framework): user function reply, the quota of a
 * member (maxNum allowed, useNum used).
 */
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespReqUserFuctionBean extends RespCommon {
    private FunctionInfo data;

    public FunctionInfo getData() {
        return data;
    }

    public static class FunctionInfo {
        private long maxNum;
        private long useNum;

        public long getMaxNum() {
            return maxNum;
        }

        public long getUseNum() {
            return useNum;
        }
    }
}

/*
 * Stand-in for the maker's framework (com.zsxf.framework): platform ad (api/ad/platform).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {

    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) {
        HttpApi.post("ad/platform", req, callback);
    }
}

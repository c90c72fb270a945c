/*
 * Stand-in for the maker's framework (com.zsxf.framework): video list page of a category (api/video/list).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;

public class RequestGetVideo {

    public static void getData(ReqVideoBean req, StringCallback callback) {
        HttpApi.post("video/list", req, callback);
    }
}

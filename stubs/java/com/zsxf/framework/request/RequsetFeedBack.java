/*
 * Stand-in for the maker's framework (com.zsxf.framework): feedback submit (api/feedback/add) and paged list (api/feedback/list).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.bean.req.ReqFeedBackList;

public class RequsetFeedBack {

    public static void addData(ReqFeedBack req, StringCallback callback) {
        HttpApi.post("feedback/add", req, callback);
    }

    public static void getData(ReqFeedBackList req, StringCallback callback) {
        HttpApi.post("feedback/list", req, callback);
    }
}

/*
 * Stand-in for the maker's framework (com.zsxf.framework): how every request.* call reaches the
 * backend stand-in. The request bean goes as a JSON body by http POST to BASE_URL + path through
 * OkHttpUtils; the caller's StringCallback gets the reply body.
 */
package com.zsxf.framework.request;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class HttpApi {
    public static final String BASE_URL = "http://app.service.example/api/";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static void post(String path, Object req, StringCallback callback) {
        OkHttpUtils.postString()
                .url(BASE_URL + path)
                .content(new Gson().toJson(req))
                .mediaType(JSON)
                .build()
                .execute(callback);
    }
}

/*
 * Sends the keyword in a GET to the birthday-book endpoint, and the StringCallback receives the
 * raw response text or the failure asynchronously.
 */
package com.braritia.birthday.requst;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class ShengribookInterface {

    /**
     * The keyword becomes the "keyword" query parameter, appended after the key already in the
     * URL.
     */
    public static void  getData(String keyword ,StringCallback callback){
        String url = "http://apis.juhe.cn/fapig/birthdayBook/query?key=YOUR_JUHE_API_KEY";
        OkHttpUtils.get().url(url)
                .addParams("keyword",keyword)
                .build()
                .execute(callback);
    }

}

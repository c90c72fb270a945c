/*
 * Sends the keyword in a GET to the zodiac endpoint, and the raw response string or the error is
 * delivered to the callback asynchronously.
 */
package com.braritia.birthday.requst;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class ShenxiaoInterface {

    /**
     * The keyword is appended as a "keyword" query parameter after the key in the URL.
     */
    public static void  getData(String keyword ,StringCallback callback){

        String url= "http://apis.juhe.cn/fapig/zodiac/query?key=YOUR_JUHE_API_KEY";
        OkHttpUtils.get().url(url)
                .addParams("keyword", keyword)
                .build()
                .execute(callback);
    }

}

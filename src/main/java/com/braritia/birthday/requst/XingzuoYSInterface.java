/*
 * Fetches today's reading for one constellation, because the URL fixes type=today and consName is
 * added as a query parameter.
 */
package com.braritia.birthday.requst;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class XingzuoYSInterface {

    /**
     * Only consName varies between calls, so every request asks for the "today" reading.
     */
    public static void  getData(String consName ,StringCallback callback){
        String url = "http://web.juhe.cn:8080/constellation/getAll?type=today&key=YOUR_JUHE_API_KEY";
        OkHttpUtils.get().url(url)
                .addParams("consName",consName)
                .build()
                .execute(callback);
    }

}

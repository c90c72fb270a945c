/*
 * Requests the birthday-flower entry for a month, and the response text or failure is delivered
 * asynchronously to the given callback.
 */
package com.braritia.birthday.requst;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class huayuInterface {

    /**
     * The month argument is sent under the parameter name "keyword", not "month".
     */
    public static void  getData(String month , StringCallback callback){
        String url = "http://apis.juhe.cn/fapig/birthdayFlower/query?key=YOUR_JUHE_API_KEY";
        OkHttpUtils.get().url(url)
                .addParams("keyword",month)
                .build()
                .execute(callback);

    }

}

/*
 * Looks up the constellation for a birthday through a GET to the constellation endpoint and
 * returns the raw response through the callback.
 */
package com.braritia.birthday.requst;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class xingzuoInterface {

    /**
     * The birthday argument is sent under the parameter name "keyword".
     */
    public static void  getData(String birthday , StringCallback callback){
        String url = "http://apis.juhe.cn/fapig/constellation/query?key=YOUR_JUHE_API_KEY";
        OkHttpUtils.get().url(url)
                .addParams("keyword",birthday)
                .build()
                .execute(callback);

    }

}

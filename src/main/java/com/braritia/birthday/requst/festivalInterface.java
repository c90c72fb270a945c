/*
 * Requests the yearly calendar data for the given year through a GET and passes the raw response
 * or the failure to the callback.
 */
package com.braritia.birthday.requst;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class festivalInterface {

    /**
     * The year string is sent as the "year" query parameter.
     */
    public static void  getData(String year ,StringCallback callback){
        String url = "http://v.juhe.cn/calendar/year?&key=YOUR_JUHE_API_KEY";
        OkHttpUtils.get().url(url)
                .addParams("year",year)
                .build()
                .execute(callback);
    }

}

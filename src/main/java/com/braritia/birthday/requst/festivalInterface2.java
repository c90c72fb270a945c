/*
 * Requests the calendar entry for a single day, sent as the date parameter, and the response
 * string arrives asynchronously in the callback.
 */
package com.braritia.birthday.requst;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class festivalInterface2 {

    /**
     * The date string is sent as the "date" query parameter.
     */
    public static void  getData(String date ,StringCallback callback){
        String url = "http://v.juhe.cn/calendar/day?key=YOUR_JUHE_API_KEY";
        OkHttpUtils.get().url(url)
                .addParams("date",date)
                .build()
                .execute(callback);
    }

}

/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp): the string callback its callers
 * extend. OkHttpUtils calls one of the two methods on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** Network failure or a non-2xx reply. */
    public abstract void onError(Call call, Exception e, int id);

    /** The body of a 2xx reply. */
    public abstract void onResponse(String response, int id);
}

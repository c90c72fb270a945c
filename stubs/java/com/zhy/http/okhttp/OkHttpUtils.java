/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp): OkHttpUtils.get() and postString()
 * with the builder members this project calls, over one shared okhttp3 client (default proxy
 * selection). Calls are enqueued; the StringCallback is called on the main thread, a non-2xx
 * reply as onError.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtils {

    /**
     * A fixed default client: the library's initClient, which lets the app supply its own client
     * with timeouts and interceptors, has no counterpart here.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class GetBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder addParams(String key, String val) {
            params.put(key, val);
            return this;
        }

        public RequestCall build() {
            HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                b.addQueryParameter(p.getKey(), p.getValue());
            }
            return new RequestCall(new Request.Builder().url(b.build()).get().build());
        }
    }

    public static class PostStringBuilder {
        private String url;
        private String content = "";
        private MediaType mediaType = MediaType.get("text/plain;charset=utf-8");

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url)
                    .post(RequestBody.create(mediaType, content)).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Unlike the library, no onBefore, onAfter or progress callbacks are made, and the id
         * passed back is always 0 because there is no id(...) setter on the builders.
         */
        public void execute(final StringCallback callback) {
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            IOException e = new IOException("request failed, response's code is : " + response.code());
                            post(() -> callback.onError(call, e, 0));
                            return;
                        }
                        String text = body.string();
                        post(() -> callback.onResponse(text, 0));
                    } catch (IOException e) {
                        post(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }

        private static void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}

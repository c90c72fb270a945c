/*
 * Stand-in for the videocache library's local caching proxy: the app only constructs it; no
 * proxy is run and nothing is cached.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }
}

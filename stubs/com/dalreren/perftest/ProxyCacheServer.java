// Stand-in: the video cache library's local HTTP proxy (HttpProxyCacheServer), which no registry
// here serves. It caches nothing: each URL is handed back as it is, so media loads directly.
package com.dalreren.perftest;

import android.content.Context;

public class ProxyCacheServer {
    public ProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public void shutdown() {
    }
}

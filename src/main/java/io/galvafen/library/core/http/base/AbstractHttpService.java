/*
 * Gives HttpService implementations a response cache keyed by URL and a mutable map of default
 * headers that subclasses can merge into their requests. loadFromCache answers a listener straight
 * from the cache, and saveToCache stores a response body with a lifetime in milliseconds.
 */
package io.galvafen.library.core.http.base;

import android.text.TextUtils;

import io.galvafen.library.core.cache.Cache;
import io.galvafen.library.core.cache.CacheManager;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractHttpService implements HttpService {

    /**
     * if cache exist, return true, when return true, request is not execute
     */
    public boolean loadFromCache(String url, HttpListener<?> httpListener) {
        // A hit sends the stored body as an HttpResponse with status 0, then calls onFinish
        // without onStart. A true result means the caller must not send the request.
        if (httpListener != null) {
            String data = cache.get(url);
            if (!TextUtils.isEmpty(data)) {
                httpListener.onResponse(new HttpResponse(0, data));
                httpListener.onFinish();
                return true;
            }
        }
        return false;
    }

    private Map<String, String> defaultHeaders = new HashMap<String, String>();

    public Map<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }

    private Cache cache = CacheManager.getCache();

    /**
     * save data to cache if url and result are not empty and timeOutMs > 0
     */
    public void saveToCache(String url, String result, int timeOutMs) {
        // A zero or negative timeOutMs, or an empty url or body, leaves the cache unchanged.
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(result) && timeOutMs > 0) {
            cache.put(url, result, timeOutMs);
        }
    }
}

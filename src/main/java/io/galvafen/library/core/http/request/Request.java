package io.galvafen.library.core.http.request;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.HttpEntity;

import io.galvafen.library.core.http.impl.RequestHandleWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request: method, URL, headers, form parameters or body, and its cache settings.
 */
public abstract class Request {
    private final String url;
    private final HttpMethod method;
    private final Map<String, String> headers = new HashMap<>();
    private final RequestParams params = new RequestParams();
    protected HttpEntity entity;
    protected String contentType;
    private int cacheTimeOut;
    private boolean useCache;
    private RequestHandleWrapper requestHandle;

    public Request(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public RequestParams getParams() {
        return params;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    public String getContentType() {
        return contentType;
    }

    public int getCacheTimeOut() {
        return cacheTimeOut;
    }

    public void setCacheTimeOut(int cacheTimeOut) {
        this.cacheTimeOut = cacheTimeOut;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public RequestHandleWrapper getRequestHandle() {
        return requestHandle;
    }

    public void setRequestHandle(RequestHandleWrapper requestHandle) {
        this.requestHandle = requestHandle;
    }
}

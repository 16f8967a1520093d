/*
 * OkHttp interceptor that adds headers gathered from several sources to the requests the base
 * class selects; other requests pass through unchanged.
 */
package com.dalreren.perftest;

import android.content.Context;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor2 extends BaseInterceptor {
    private final Context context;
    private final AppConfig config;

    public HeaderInterceptor2(Context context, AppConfig appConfig) {
        this.context = context;
        this.config = appConfig;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!shouldIntercept(request)) {
            Logger.info("HeaderInterceptor", "no need intercept");
            return chain.proceed(request);
        }
        try {
            // Sources merge in order, so a key set later, last of all by the common header map,
            // replaces earlier values.
            Map<String, String> headerMap = BasicHeaders.collect(context, this.config);
            headerMap.putAll(ContextHeaders.collect(context, this.config));
            headerMap.putAll(ConfigHeaders.collect(this.config));
            if (this.config != null && this.config.getCommonHeader() != null) {
                headerMap.putAll(this.config.getCommonHeader());
            }
            if (!headerMap.isEmpty()) {
                Iterator<Map.Entry<String, String>> it = headerMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> next = it.next();
                    String key = next.getKey();
                    String value = next.getValue();
                    // Entries with an empty key or value are left out. Keys are trimmed, and
                    // values are trimmed and then converted before being added.
                    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                        value = DeviceInfoUtil.toHeaderValue(value.trim());
                        // addHeader appends, so a header already on the request keeps its old
                        // value alongside the new one.
                        request = request.newBuilder().addHeader(key.trim(), value).build();
                    }
                }
            }
        } catch (Exception e) {
            // A failure while collecting or adding headers is logged, and the request is still
            // sent with any headers added before it.
            Logger.error("HeaderInterceptor", e.toString());
        }
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            Logger.error("HeaderInterceptor", e.toString());
            // Any exception from the rest of the chain, I/O ones included, is logged and rethrown
            // wrapped in a new IOException.
            throw new IOException(e);
        }
    }
}

/*
 * An OkHttp interceptor that can replace the scheme and host of outgoing requests using host
 * settings from `HostConfigManager`. `intercept` passes a request through unchanged if
 * `shouldIntercept` rejects it or if it carries `NoDynamicHost`. Otherwise `resolveHost` picks a
 * URL for the request's host key and the configured region, and the two parse helpers take a
 * scheme and host from that URL. Only when both are non-empty does the request proceed with a
 * rebuilt URL; every failure path falls back to the original request.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

import com.platform.account.net.netrequest.annotation.NoDynamicHost;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务端动态域名替换
 */

public class CloudReplaceHostInterceptor extends BaseInterceptor {
    private static final String TAG = "CloudReplaceHostInterceptor";

    private String getDefaultHost(String key) {
        // Returns null when no config exists for the key, instead of failing on the second lookup.
        return HostConfigManager.getHostConfig(key) == null ? null : HostConfigManager.getHostConfig(key).getDefaultUrl();
    }

    private String resolveHost(String key, Request request) {
        if (request == null) {
            return null;
        }
        if (HostConfigManager.getHostConfig(key) == null) {
            return null;
        }
        // With no settings or an empty region, the key's default URL is used. Otherwise the
        // config's URL for that region is used.
        if (HostConfigManager.getSettings() == null || TextUtils.isEmpty(HostConfigManager.getSettings().getRegion())) {
            return getDefaultHost(key);
        }
        String region = HostConfigManager.getSettings().getRegion();
        return HostConfigManager.getHostConfig(key).getUrlForRegion(region);
    }

    /**
     * A request may have its host changed unless `AnnotationUtils` finds a `NoDynamicHost`
     * annotation for it.
     */
    private boolean allowsDynamicHost(final Request request) {
        NoDynamicHost annotation = (NoDynamicHost) AnnotationUtils.getAnnotation(request, NoDynamicHost.class);
        return annotation == null;
    }

    private String getHostFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                final HttpUrl httpUrlCreate = HttpUrl.l(url);
                if (httpUrlCreate != null) {
                    return httpUrlCreate.h();
                } else {
                    return null;
                }
            } catch (Exception e) {
                Logger.info(TAG, "exception = " + e.getMessage());
            }
        }
        return null;
    }

    private String getSchemeFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The scheme comes from the resolved URL only when settings are missing or HTTPS is
            // enabled. When settings turn HTTPS off, "http" is returned no matter what scheme the
            // URL has.
            if (HostConfigManager.getSettings() == null || HostConfigManager.getSettings().isHttps()) {
                try {
                    final HttpUrl httpUrlCreate = HttpUrl.l(url);
                    if (httpUrlCreate != null) {
                        return httpUrlCreate.x();
                    }
                } catch (Exception e) {
                    Logger.info(TAG, "exception = " + e.getMessage());
                }
            } else {
                return "http";
            }
        }
        return null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!shouldIntercept(request)) {
            Logger.info(TAG, "no need intercept");
            return chain.proceed(request);
        }
        if (!allowsDynamicHost(request)) {
            Logger.debug(TAG, "not intercept, no need change host");
            return chain.proceed(request);
        }

        // An empty result here, caused by a null request, an unknown key or an empty configured
        // URL, leaves the request untouched.
        String url = resolveHost(getHostKey(request), request);
        Logger.info(TAG, "url = " + url);
        if (TextUtils.isEmpty(url)) {
            return chain.proceed(request);
        } else {
            final String scheme = getSchemeFromUrl(url);
            final String host = getHostFromUrl(url);
            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                // The new URL is built from the request's own URL, passing the resolved scheme and
                // host to its builder.
                HttpUrl finalUrl = request.url().newBuilder().x(scheme).j(host).build();
                Logger.info(TAG, "final url = " + finalUrl.toString());
                return chain.proceed(request.newBuilder().url(finalUrl).build());
            } else {
                return chain.proceed(request);
            }
        }
    }
}

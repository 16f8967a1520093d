/*
 * Wraps one URL string, with a parsed Uri for the host and path and a UrlQuerySanitizer for the
 * query values.
 */
package com.dalreren.perftest;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;

/**
 * 解析完整的 URI，主要用于获取请求参数与解码 URL
 */
public class UriQueryParser {
    private UrlQuerySanitizer sanitizer;
    private Uri uri;

    private UriQueryParser(String url) {
        // An empty or null URL leaves both fields null, so every getter then returns an empty
        // string.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        sanitizer = new UrlQuerySanitizer(url);
        uri = Uri.parse(url);
    }

    public static UriQueryParser of(String url) {
        return new UriQueryParser(url);
    }

    /**
     * 获取解码后的 HOST
     */
    public String getHost() {
        if (uri != null) {
            return uri.getHost();
        }
        return "";
    }

    /**
     * 获取解码后的 PATH
     */
    public String getPath() {
        if (uri != null) {
            return uri.getPath();
        }
        return "";
    }

    /**
     * 获取解码后的 参数 URL 部分的参数
     */
    public String getQueryValue(String key) {
        if (sanitizer != null) {
            // The sanitizer returns null for a key that the query does not contain, unlike the
            // empty string returned when no URL was given.
            return sanitizer.getValue(key);
        }
        return "";
    }
}

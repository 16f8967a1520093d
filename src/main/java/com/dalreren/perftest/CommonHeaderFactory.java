package com.dalreren.perftest;

import android.content.Context;

import java.util.HashMap;

/**
 * The common headers of the account pages from an app info source: the app ("/version/package")
 * and the instant version, under the names the account SDK's requests send them (NetworkModule).
 */
public final class CommonHeaderFactory {
    private CommonHeaderFactory() {
    }

    public static HashMap<String, String> buildCommonHeaders(Context context, AppInfoSource appInfo) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-APP", appInfo.extApp());
        headers.put("X-Instant-Version", appInfo.instantVerson());
        return headers;
    }
}

package com.dalreren.perftest;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The basic headers of the account pages and requests: the account app's package and version
 * that the business header names.
 */
public final class CommonHeaderBuilder {
    private CommonHeaderBuilder() {
    }

    public static Map<String, String> buildHeaders(Context context, BaseBizHeader bizHeader) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-APK-PACKAGE", bizHeader.getAcPackage());
        headers.put("X-APK-VERSION", String.valueOf(bizHeader.getAcVersion()));
        return headers;
    }
}

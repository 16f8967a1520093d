package com.dalreren.perftest;

import android.content.Context;

import java.util.HashMap;

/**
 * The account (UC) headers of the account pages from an app info source: the calling app's
 * package and version, and the device id where the source has one.
 */
public final class UcHeaderBuilder {
    private UcHeaderBuilder() {
    }

    public static HashMap<String, String> buildHeader(Context context, AppInfoSource appInfo) {
        HashMap<String, String> headers = new HashMap<>();
        String fromPkg = appInfo.fromPkg(context);
        headers.put("X-BIZ-PACKAGE", fromPkg);
        headers.put("X-BIZ-VERSION", String.valueOf(appInfo.fromPkgVersion(context, fromPkg)));
        if (appInfo.userDeviceID() != null) {
            headers.put("X-Device-Id", appInfo.userDeviceID());
        }
        return headers;
    }
}

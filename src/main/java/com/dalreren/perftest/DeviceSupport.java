package com.dalreren.perftest;

import android.os.Build;

/** What the system's WebView supports on this device's Android version. */
public final class DeviceSupport {
    private DeviceSupport() {
    }

    /** Force dark for web content (WebSettings.setForceDark, View.setForceDarkAllowed): Android 10 on. */
    public static boolean supportsForceDark() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Per-WebView third-party cookies (CookieManager.setAcceptThirdPartyCookies): Android 5 on. */
    public static boolean supportsThirdPartyCookies() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}

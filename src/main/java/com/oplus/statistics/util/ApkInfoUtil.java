package com.oplus.statistics.util;

import android.content.Context;

/**
 * Facts about the app that sends statistics.
 */
public final class ApkInfoUtil {
    private ApkInfoUtil() {
    }

    /** The name the upload service knows the sender by: its package name. */
    public static String getSourceName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}

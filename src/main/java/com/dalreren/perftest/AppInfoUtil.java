package com.dalreren.perftest;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name; null without a context or when it cannot be read.
 */
public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

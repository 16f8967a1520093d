/*
 * Returns a package's version code as a long on every API level.
 */
package com.dalreren.perftest;

import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class PackageInfoCompat {

    /**
     * Nested so that getLongVersionCode is referenced only when running on API 28 or newer.
     */
    @RequiresApi(28)
    private static class VersionCodeApi28 {
        static long getVersionCode(PackageInfo packageInfo) {
            return packageInfo.getLongVersionCode();
        }
    }

    public static long getVersionCode(PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return VersionCodeApi28.getVersionCode(packageInfo);
        }
        return packageInfo.versionCode;
    }
}

package com.dalreren.perftest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calnotec.AccountApkUtils;

/**
 * The version name and code of an installed package ("" and 0 when it is not installed), whether
 * it is installed, the program's own package and the account app's package (as the account SDK
 * resolves it).
 */
public final class PackageUtil {
    private PackageUtil() {
    }

    private static PackageInfo info(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getVersionCode(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info == null ? 0 : info.getLongVersionCode();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return info(context, packageName) != null;
    }

    public static int appVersion(Context context, String packageName) {
        return (int) getVersionCode(context, packageName);
    }

    public static String getCurrentPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getUserCenterPackageName(Context context) {
        return AccountApkUtils.getAccountPkgName(context);
    }
}

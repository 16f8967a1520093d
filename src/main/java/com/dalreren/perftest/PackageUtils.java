package com.dalreren.perftest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calnotec.AccountApkUtils;

/**
 * Package look-ups of the verify SDK: whether a package is installed, its version code, the
 * program's own package and the account app's package (as the account SDK resolves it).
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /** The package's version code, or 0 when it is not installed. */
    public static int appVersion(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getCurrentPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getUserCenterPackageName(Context context) {
        return AccountApkUtils.getAccountPkgName(context);
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

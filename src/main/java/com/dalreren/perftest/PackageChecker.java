package com.dalreren.perftest;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the account app (AccountConstants.USERCENTER_PACKAGE) is installed.
 */
public final class PackageChecker {
    private PackageChecker() {
    }

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(AccountConstants.USERCENTER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

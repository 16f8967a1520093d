package com.heytap.usercenter.accountsdk.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalreren.perftest.AccountConstants;

/**
 * Facts about the account app installed on the device.
 */
public final class AccountHelper {
    private AccountHelper() {
    }

    /** The account app's version code, 0 when it is not installed. */
    public static long getUserCenterVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(AccountConstants.USERCENTER_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

package com.platform.usercenter.account.sdk.open.utils;

import android.content.Context;
import android.os.Process;
import android.os.UserManager;

/**
 * Which device user the app runs as: its user id and type (guest, main or other).
 */
public final class AcOpenMultiUserUtil {
    private AcOpenMultiUserUtil() {
    }

    public static int getUserId() {
        return Process.myUid() / 100000;
    }

    public static String getUserType(Context context) {
        UserManager manager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (manager == null) {
            return "unknown";
        }
        if (manager.isGuestUser()) {
            return "guest";
        }
        return manager.isSystemUser() ? "main" : "other";
    }
}

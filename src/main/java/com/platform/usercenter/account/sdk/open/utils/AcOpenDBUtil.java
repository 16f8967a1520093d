package com.platform.usercenter.account.sdk.open.utils;

import android.content.Context;

import com.platform.usercenter.account.sdk.open.storage.db.AcOpenCipherDataBase;
import com.platform.usercenter.common.util.AcLogUtil;

/**
 * Recovers from an account database that its cipher cannot open: the file is deleted, so the
 * next start creates it anew (the signed-in account is lost, the app signs in again).
 */
public final class AcOpenDBUtil {
    private AcOpenDBUtil() {
    }

    public static void deleteDbWhenSqlcipherCompileError(Context context, Exception e) {
        AcLogUtil.e("AcOpenDBUtil", "database read error", e);
        String message = e == null ? null : e.getMessage();
        if (message != null && (message.contains("file is not a database") || message.contains("file is encrypted"))) {
            boolean deleted = context.deleteDatabase(AcOpenCipherDataBase.DATABASE_NAME);
            AcLogUtil.i("AcOpenDBUtil", "delete database " + deleted);
        }
    }
}

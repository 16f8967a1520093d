package com.platform.usercenter.account.sdk.open.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;

import java.util.UUID;

/**
 * The key of the account database: made once per install and kept in the app's private
 * preferences, with the version of how it is kept.
 */
public final class AcOpenNoCipherStorageChecker {
    private static final String SP_NAME = "ac_open_storage";

    private AcOpenNoCipherStorageChecker() {
    }

    public static synchronized String getDBKeyAndUpdateEncryptVersion(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String key = sp.getString(AcOpenConstant.DATABASE_CIPHER_KEY, null);
        if (TextUtils.isEmpty(key)) {
            key = UUID.randomUUID().toString().replace("-", "");
        }
        sp.edit().putString(AcOpenConstant.DATABASE_CIPHER_KEY, key)
                .putInt(AcOpenConstant.ENCRYPT_VERSION, AcOpenConstant.CURRENT_ENCRYPT_VERSION).apply();
        return key;
    }
}

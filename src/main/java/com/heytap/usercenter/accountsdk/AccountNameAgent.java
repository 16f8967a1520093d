package com.heytap.usercenter.accountsdk;

import android.content.Context;

import com.heytap.opnearmesdk.AccountInfoProvider;

/**
 * Reads what the account app's provider knows of the signed-in account name.
 */
public final class AccountNameAgent {
    private AccountNameAgent() {
    }

    public static AccountResult queryFromDB(Context context) {
        return AccountInfoProvider.queryAccountInfo(context, context.getPackageName());
    }
}

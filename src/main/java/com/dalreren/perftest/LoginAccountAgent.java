/*
 * Account agent that returns true from isSingleUserVersion and isVersionUpV320 and, when no
 * account is logged in for the package, builds a failure result instead of querying the database.
 */
package com.dalreren.perftest;

import android.content.Context;

import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.heytap.usercenter.accountsdk.AccountNameAgent;
import com.heytap.usercenter.accountsdk.AccountResult;

public class LoginAccountAgent extends AccountAgentWrapper {
    @Override
    public AccountResult getAccountResult(Context context, String packageName) {
        // Logged-out case: a fresh result with a fixed code and message, no old user name, and
        // jumping to bind disabled.
        if (!isLogin(context,packageName)) {
            AccountResult accountResult = new AccountResult();
            accountResult.setCanJump2Bind(false);
            accountResult.setOldUserName(null);
            accountResult.setResultCode(30003042);
            accountResult.setResultMsg("usercenter has none account");
            return accountResult;
        }
        return AccountNameAgent.queryFromDB(context);
    }

    @Override
    public boolean isSingleUserVersion(Context context) {
        return true;
    }

    @Override
    public boolean isVersionUpV320(Context context) {
        return true;
    }
}

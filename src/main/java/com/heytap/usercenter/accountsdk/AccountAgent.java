package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.UserManager;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;

/**
 * The account-app SDK's entry point: every call goes to the registered AccountAgentInterface.
 * Before one is registered no account is signed in and a sign-in request finishes with null.
 */
public final class AccountAgent {
    private static volatile AccountAgentInterface agent;

    private AccountAgent() {
    }

    public static void register(Context context, AccountAgentInterface accountAgent) {
        agent = accountAgent;
    }

    public static boolean isGuest(Context context) {
        if (context == null) {
            return false;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager != null && userManager.isGuestUser();
    }

    public static boolean isLogin(Context context, String operation) {
        AccountAgentInterface current = agent;
        return current != null && current.isLogin(context, operation);
    }

    public static String getToken(Context context, String operation) {
        AccountAgentInterface current = agent;
        return current == null ? null : current.getToken(context, operation);
    }

    public static AccountEntity getAccountEntity(Context context, String operation) {
        AccountAgentInterface current = agent;
        return current == null ? null : current.getAccountEntity(context, operation);
    }

    public static void getSignInAccount(Context context, String operation,
                                        AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        AccountAgentInterface current = agent;
        if (current == null) {
            callback.onReqFinish(null);
        } else {
            current.getSignInAccount(context, operation, callback);
        }
    }

    public static void reqSignInAccount(Context context, String operation,
                                        AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        AccountAgentInterface current = agent;
        if (current == null) {
            callback.onReqFinish(null);
        } else {
            current.reqSignInAccount(context, operation, callback);
        }
    }

    public static void sendSingleReqMessage(UserEntity userEntity) {
        AccountAgentInterface current = agent;
        if (current != null) {
            current.sendSingleReqMessage(userEntity);
        }
    }
}

/*
 * Reaches the first account of type com.ixlalor.account through the platform AccountManager, or
 * asks a content provider for token strings. confirmCredentials, getAccountInfo and
 * updateCredentials each look the account up and, when one exists, start an AccountManager request
 * whose future goes to executeToAsyncTask; that method runs the future on an OPAccountTask and
 * reports to the listener. When there is no usable activity, context or account, these three
 * methods call onTaskFailed directly. The two provider methods instead call the provider
 * synchronously and return a non-empty token or null. All members are static and no mutable state
 * is kept.
 */
package com.ixlalor.accountsdk.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixlalor.accountsdk.utils.XORUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OPAccountManagerHelper {

    /**
     * Neither XOR8 constant is used as it stands: each is passed with KEY through XORUtils.encrypt
     * at every call, to build the provider URI and one provider method name.
     */
    private static final String ACCOUNT_PROVIDER_URL_XOR8 = "";
    private static final String PROVIDER_METHOD_GET_OP_TOKEN_XOR8 = "";

    /**
     * Bundle keys read from the provider's reply: token by getTokenForProvider, oplustoken by
     * getHeyTokenForProvider.
     */
    private static final String USER_DATA_OP_TOKEN = "token";
    private static final String USER_DATA_OPLUS_TOKEN = "oplustoken";

    private static final String EXTRA_REQUEST_FROM = "extra_request_from";
    /**
     * Key under which the caller's own package name is sent to the provider.
     */
    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";

    private static final int KEY = 8;

    /**
     * 如果activity销毁了，会导致此方法崩溃；加判断处理
     */
    public static void confirmCredentials(Activity act, final OPAccountTask.OnTaskFinishedListener listener) {
        // A finishing activity is turned away before it is handed to confirmCredentials to host
        // its UI. A null activity or an empty account list both end in onTaskFailed, and a null
        // listener turns any failure into a silent no-op.
        if (act != null && !act.isFinishing()) {
            Account[] oPlusAccounts = AccountManager.get(act.getApplicationContext()).getAccountsByType("com.ixlalor.account");
            if (oPlusAccounts.length > 0) {
                // When several accounts exist, only the first is confirmed. The null callback and
                // handler leave the result to be read from the future.
                AccountManagerFuture<Bundle> future = AccountManager.get(act.getApplicationContext()).confirmCredentials(oPlusAccounts[0], null, act, null, null);
                executeToAsyncTask(future, listener);
            } else if(listener != null) {
                listener.onTaskFailed();
            }
        } else if(listener != null) {
            listener.onTaskFailed();
        }
    }

    public static void executeToAsyncTask(AccountManagerFuture future, OPAccountTask.OnTaskFinishedListener listener) {
        OPAccountTask opAccountTask = new OPAccountTask();
        // Each call makes a new single-thread executor. Calling shutdown right after submission
        // still lets the queued task finish, and the thread then exits instead of staying alive
        // after each call.
        ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
        opAccountTask.executeOnExecutor(taskExecutor, future);
        taskExecutor.shutdown();
        opAccountTask.setOnAccountDataFinishedListener(listener);
    }

    //获取用户信息
    public static void getAccountInfo(Context context, final OPAccountTask.OnTaskFinishedListener listener) {
        // Any non-null context is accepted here, not only an activity, and it is used directly.
        if (context == null) {
            if(listener != null) {
                listener.onTaskFailed();
            }
            return;
        } else {
            Account[] oPlusAccounts = AccountManager.get(context).getAccountsByType("com.ixlalor.account");
            if (oPlusAccounts.length > 0) {
                // The account type is also passed as the auth token type. With no activity given,
                // AccountManager does not launch any prompt the authenticator needs; an intent for
                // it comes back in the result bundle instead.
                AccountManagerFuture<Bundle> future = AccountManager.get(context).getAuthToken(oPlusAccounts[0], "com.ixlalor.account", null, null, null, null);
                executeToAsyncTask(future, listener);
            } else if(listener != null) {
                listener.onTaskFailed();
            }
        }
    }

    /**
     * Returns every account of the type, possibly an empty array; context must be non-null.
     */
    public static Account[] getAccountsByType (Context context) {
        return AccountManager.get(context).getAccountsByType("com.ixlalor.account");
    }


    //通过provider获取OPLUS_ACCOUNT的Token
    public static String getHeyTokenForProvider(Context context) {
        String token = null;
        Bundle param = new Bundle();
        // The context must be non-null here, since it is dereferenced before the try block.
        param.putString(EXTRA_PACKAGE_NAME, context.getPackageName());
        Bundle result = null;

        try {
            // The method name is a literal here, not built through XORUtils. Any exception from
            // the call is swallowed, so a missing provider or a refused call gives null rather
            // than throwing.
            result = context.getContentResolver().call(Uri.parse(XORUtils.encrypt(ACCOUNT_PROVIDER_URL_XOR8, KEY)), "get_account_o_token", "", param);
        } catch (Exception ignore) {
        }
        if (result == null) {
            return null;
        } else {
            token = result.getString(USER_DATA_OPLUS_TOKEN, null);
            // An empty token is turned into null, so callers only ever test for null.
            if (TextUtils.isEmpty(token)) {
                return null;
            }
        }
        return token;
    }

    //通过provider获取token
    public static String getTokenForProvider(Context context) {
        String token = null;
        Bundle param = new Bundle();
        param.putString(EXTRA_PACKAGE_NAME, context.getPackageName());
        Bundle result = null;

        try {
            // Same flow as getHeyTokenForProvider, but the method name is also built from its XOR8
            // constant, and the reply is read under the token key.
            result = context.getContentResolver().call(Uri.parse(XORUtils.encrypt(ACCOUNT_PROVIDER_URL_XOR8, KEY)), XORUtils.encrypt(PROVIDER_METHOD_GET_OP_TOKEN_XOR8, KEY), "", param);
        } catch (Exception ignore) {

        }
        if (result == null) {
            return null;
        } else {
            token = result.getString(USER_DATA_OP_TOKEN, null);
            if (TextUtils.isEmpty(token)) {
                return null;
            }
        }
        return token;
    }

    public static void updateCredentials(Activity act, final OPAccountTask.OnTaskFinishedListener listener) {
        if (act != null && !act.isFinishing()) {
            Account[] oPlusAccounts = AccountManager.get(act.getApplicationContext()).getAccountsByType("com.ixlalor.account");
            if (oPlusAccounts.length > 0) {
                // No activity is passed, so any UI the authenticator needs comes back in the
                // future's bundle rather than being launched.
                AccountManagerFuture<Bundle> future = AccountManager.get(act.getApplicationContext()).updateCredentials(oPlusAccounts[0], "com.ixlalor.account", null, null, null, null);
                executeToAsyncTask(future, listener);
            } else if(listener != null) {
                listener.onTaskFailed();
            }
        } else if(listener != null) {
            listener.onTaskFailed();
        }
    }

}

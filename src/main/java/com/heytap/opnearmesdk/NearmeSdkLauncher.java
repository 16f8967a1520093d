/*
 * Starts account screens from any Context, either through AccountManager.addAccount or by firing
 * an implicit Intent whose action comes from StringCipher. The Intent methods share one shape: set
 * the action and, in most of them, tag the request with nearme_sdk and the caller's package name.
 * Each adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. None of them keeps state.
 */
package com.heytap.opnearmesdk;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalreren.perftest.AccountConstants;
import com.dalreren.perftest.StringCipher;

public class NearmeSdkLauncher {
    public static void addAccount2(Context context, AccountManagerCallback<Bundle> accountManagerCallback) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "");
        bundle.putString("extra_request_from", "nearme_sdk");
        bundle.putString("extra_package_name", context.getPackageName());
        // Passes the account type as both the account type and the auth token type. With a null
        // Activity, AccountManager does not start the add-account screen itself; it hands the
        // screen's Intent back to the callback under KEY_INTENT instead.
        AccountManager.get(context).addAccount(AccountConstants.ACCOUNT_TYPE, AccountConstants.ACCOUNT_TYPE, null, bundle, null, accountManagerCallback, null);
    }

    static void launchSdkIntent(Context context, String operation) {
        Intent intent = new Intent();
        intent.setAction(StringCipher.decode("", 8));
        intent.putExtra("extra_request_from", "nearme_sdk");
        intent.putExtra("extra_package_name", context.getPackageName());
        // Starting an activity from a non-Activity context, such as an Application or Service,
        // needs a new task, or startActivity can throw.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as launchSdkIntent but sends no request-source or package-name extras.
     */
    static void launchSdkIntentWithoutExtras(Context context, String operation) {
        Intent intent = new Intent();
        intent.setAction(StringCipher.decode("", 8));
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSdkPage(Context context, String operation) {
        Intent intent = new Intent();
        intent.setAction(StringCipher.decode("", 8));
        intent.putExtra("extra_request_from", "nearme_sdk");
        intent.putExtra("extra_package_name", context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSdkPageAlt(Context context, String operation) {
        Intent intent = new Intent();
        intent.setAction(StringCipher.decode("", 8));
        intent.putExtra("extra_request_from", "nearme_sdk");
        intent.putExtra("extra_package_name", context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

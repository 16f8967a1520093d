/*
 * Asks a content provider, reached through ContentResolver.call, for account data and turns each
 * reply Bundle into a result. Every method sends the caller's package name under
 * extra_package_name and names a provider method such as get_user_name. It then reads the username
 * or oplustoken key from the reply. A thrown call or a null reply makes every method return null;
 * only queryAccountInfo and queryOplusToken log that case. The methods share no state and can be
 * called in any order.
 */
package com.heytap.opnearmesdk;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AccountResult;
import com.dalreren.perftest.AppLogger2;
import com.dalreren.perftest.StringCipher;

public class AccountInfoProvider {
    /**
     * Builds an AccountResult that always reports success with code 30001001. It copies the
     * reply's username into both the account name and the old user name, and clears the bind,
     * name-modified and jump-to-bind flags instead of reading them from the reply.
     */
    public static AccountResult queryAccountInfo(Context context, String operation) {
        Bundle extras = new Bundle();
        extras.putString("extra_package_name", context.getPackageName());
        new AccountResult();
        BaseBundle reply = null;
        try {
            reply = context.getContentResolver().call(Uri.parse(StringCipher.decode("", 8)), "get_account_info", "", extras);
        } catch (Exception e) {
            AppLogger2.logError("OPAccountProviderHelper", e.toString());
        }
        // An exception from call leaves reply null, so a failed call and a provider that returns
        // nothing both end here with null rather than a result.
        if (reply == null) {
            AppLogger2.logWarning("OPAccountProviderHelper", "result is null");
            return null;
        }
        AccountResult accountResult = new AccountResult();
        accountResult.setNeedBind(false);
        accountResult.setNameModified(false);
        accountResult.setAccountName(reply.getString("username"));
        accountResult.setOldUserName(reply.getString("username"));
        accountResult.setCanJump2Bind(false);
        accountResult.setResultCode(30001001);
        accountResult.setResultMsg("success");
        return accountResult;
    }

    static String queryHeytapUserName(Context context, String operation) {
        Bundle extras = new Bundle();
        extras.putString("extra_package_name", context.getPackageName());
        BaseBundle reply = null;
        try {
            reply = context.getContentResolver().call(Uri.parse(StringCipher.decode("", 8)), "get_heytap_user_name", "", extras);
        } catch (Exception ignored) {
        }
        if (reply == null) {
            return null;
        }
        // The explicit null default makes a reply without a username key return null, the same as
        // having no reply at all.
        return reply.getString("username", null);
    }

    public static String queryUserName(Context context, String operation) {
        Bundle extras = new Bundle();
        extras.putString("extra_package_name", context.getPackageName());
        BaseBundle reply = null;
        try {
            reply = context.getContentResolver().call(Uri.parse(StringCipher.decode("", 8)), "get_user_name", "", extras);
        } catch (Exception ignored) {
        }
        if (reply == null) {
            return null;
        }
        return reply.getString("username", null);
    }

    public static String queryOplusToken(Context context, String operation) {
        Bundle extras = new Bundle();
        extras.putString("extra_package_name", context.getPackageName());
        BaseBundle reply = null;
        try {
            reply = context.getContentResolver().call(Uri.parse(StringCipher.decode("", 8)), "get_account_o_token", "", extras);
        } catch (Exception ignored) {
        }
        if (reply == null) {
            AppLogger2.log("互联网一加业务token is null");
            return null;
        }
        // Both a missing key and an empty string become null below, so callers see only a
        // non-empty token or null.
        String token = reply.getString("oplustoken", null);
        // The token itself is never written to the log.
        AppLogger2.log("互联网一加业务token=" + (TextUtils.isEmpty(token) ? "empty" : "***"));
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return token;
    }
}

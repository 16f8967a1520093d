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
    public static AccountResult queryAccountInfo(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_package_name", context.getPackageName());
        new AccountResult();
        BaseBundle bundle2 = null;
        try {
            bundle2 = context.getContentResolver().call(Uri.parse(StringCipher.decode("", 8)), "get_account_info", "", bundle);
        } catch (Exception e10) {
            AppLogger2.logError("OPAccountProviderHelper", e10.toString());
        }
        if (bundle2 == null) {
            AppLogger2.logWarning("OPAccountProviderHelper", "result is null");
            return null;
        }
        AccountResult accountResult2 = new AccountResult();
        accountResult2.setNeedBind(false);
        accountResult2.setNameModified(false);
        accountResult2.setAccountName(bundle2.getString("username"));
        accountResult2.setOldUserName(bundle2.getString("username"));
        accountResult2.setCanJump2Bind(false);
        accountResult2.setResultCode(30001001);
        accountResult2.setResultMsg("success");
        return accountResult2;
    }

    static String queryHeytapUserName(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_package_name", context.getPackageName());
        BaseBundle bundle2 = null;
        try {
            bundle2 = context.getContentResolver().call(Uri.parse(StringCipher.decode("", 8)), "get_heytap_user_name", "", bundle);
        } catch (Exception unused) {
        }
        if (bundle2 == null) {
            return null;
        }
        return bundle2.getString("username", null);
    }

    public static String queryUserName(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_package_name", context.getPackageName());
        BaseBundle bundle2 = null;
        try {
            bundle2 = context.getContentResolver().call(Uri.parse(StringCipher.decode("", 8)), "get_user_name", "", bundle);
        } catch (Exception unused) {
        }
        if (bundle2 == null) {
            return null;
        }
        return bundle2.getString("username", null);
    }

    public static String queryOplusToken(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_package_name", context.getPackageName());
        BaseBundle bundle2 = null;
        try {
            bundle2 = context.getContentResolver().call(Uri.parse(StringCipher.decode("", 8)), "get_account_o_token", "", bundle);
        } catch (Exception unused) {
        }
        if (bundle2 == null) {
            AppLogger2.log("互联网一加业务token is null");
            return null;
        }
        String string = bundle2.getString("oplustoken", null);
        // The token itself is never written to the log.
        AppLogger2.log("互联网一加业务token=" + (TextUtils.isEmpty(string) ? "empty" : "***"));
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return string;
    }
}

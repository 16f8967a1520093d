/*
 * Implements Oauth on top of the device's account app. Login state is read through
 * OPAccountManagerHelper, tokens come from the account manager and from AppRepository, and account
 * data is loaded through UserRepository. Most entry points first check the account app's version
 * code from OPUtils. Some also check for missing permissions with OPAccountHelper. When a check
 * fails, they report a status code whose text comes from OPStatusCodeUtil, either to the listener
 * or to the log. Version thresholds 0, 330 and 400 decide which path runs.
 */
package com.ixlalor.accountsdk.auth.factory;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixlalor.accountsdk.auth.OPAccountHelper;
import com.ixlalor.accountsdk.auth.OPAccountManagerHelper;
import com.ixlalor.accountsdk.auth.OPAuthBaseActivity;
import com.ixlalor.accountsdk.auth.OPStatusCodeUtil;
import com.ixlalor.accountsdk.auth.hepauth.HepCheckAuth;
import com.ixlalor.accountsdk.data.AccountResult;
import com.ixlalor.accountsdk.data.bean.AccountBean;
import com.ixlalor.accountsdk.data.repository.app.AppRepository;
import com.ixlalor.accountsdk.data.repository.user.UserRepository;
import com.ixlalor.accountsdk.utils.Logger;
import com.ixlalor.accountsdk.utils.OPUtils;

public class OnePlusOauth implements Oauth {
    /**
     * Returns true only when already logged in. Otherwise it starts a login flow for the given
     * requestCode and returns false, so the outcome arrives later in the activity's
     * onActivityResult. A null activity returns false.
     */
    public boolean getAccessAccountPremission(Activity activity, int requestCode, String[] permission) {
        if (activity == null) {
            return false;
        }
        if (isLogin(activity.getApplicationContext())) {
            return true;
        } else if (requestCode == 2) {
            try {
                Bundle options = new Bundle();
                options.putString("flag", "");
                options.putStringArray("extra_bind_info_array", permission);
                activity.startActivityForResult(AccountManager.newChooseAccountIntent(null,
                        null, new String[]{"com.ixlalor.account"}, null, null, null, options), requestCode);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
            return false;
        } else {
            // Any other request code delegates the login screen to OPAccountHelper, which gets the
            // same requestCode and permissions.
            OPAccountHelper.startLoginActivityForResult(permission, activity, requestCode);
        }
        return false;
    }

    public void getAccountBean(Context context, AccountResult<AccountBean> listener) {
        String message;
        int versionCode = OPUtils.getAccountVersionCode();
        // A version code of zero or less fails with "2004" before any login check is made.
        if (versionCode <= 0) {
            message = OPStatusCodeUtil.matchResultMsg("2004");
            Logger.d("OnePlusOSAuth:getAccountBean:code = 2004// message = " + message);
            listener.onFailure("2004", message);
        } else if (isLogin(context)) {
            // Version codes 1 to 400 use the low-version repository call and higher codes use the
            // regular one. Both get the current provider token and the caller's listener.
            if (OPUtils.getAccountVersionCode() <= 400) {
                UserRepository.getInstance().getAccountBeanAtLowVersion(context, true, getToken(context), listener);
            } else {
                UserRepository.getInstance().getAccountBean(context, true, getToken(context), listener);
            }
        } else {
            // When not logged in, the code is "1001" by default and becomes "2003" when
            // checkMissPermission reports missing permissions.
            String errCode = "1001";
            if (OPAccountHelper.checkMissPermission(context)) {
                errCode = "2003";
            }
            message = OPStatusCodeUtil.matchResultMsg(errCode);
            Logger.d("OnePlusOSAuth:getAccountBean not Login:code = " + errCode + "// message = " + message);
            listener.onFailure(errCode, message);
        }
    }

    public String getHepToken(Context context) {
        return AppRepository.getInstance().getHepToken();
    }

    public String getToken(Context context) {
        String token = OPAccountManagerHelper.getTokenForProvider(context);
        // Null and empty tokens are both returned as "", so callers never get null.
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public boolean hasHepAuthorized(Context context) {
        // Counts as authorized exactly when the HEP token from AppRepository is non-empty.
        return !TextUtils.isEmpty(getHepToken(context));
    }

    public boolean isLogin(Context context) {
        // Logged in means the helper returns at least one account of the expected type.
        return OPAccountManagerHelper.getAccountsByType(context).length > 0;
    }

    public void logout(Context context) {
        UserRepository.getInstance().logout(context, true);
    }

    public void startHepAuthorityActivity(Context context) {
        // Passes the provider token, which may be "" when there is none.
        HepCheckAuth.INSTANCE.startAuthHep(getToken(context), context);
    }

    public void startLoginActivity(Context context) {
        // The checks run in order: version first, then permissions, then login state. The login
        // page opens only when all pass and the user is logged out; if already logged in, nothing
        // happens.
        if (OPUtils.getAccountVersionCode() <= 0) {
            Logger.e("OnePlusOSAuth::startLoginActivity::message:" + OPStatusCodeUtil.matchResultMsg("2004"));
        } else if (OPAccountHelper.checkMissPermission(context)) {
            Logger.e("OnePlusOSAuth::startLoginActivity::message:" + OPStatusCodeUtil.matchResultMsg("2003"));
        } else if (!isLogin(context)) {
            OPAuthBaseActivity.startActivity(context);
        }
    }

    public void startUserDetailActivity(Context context) {
        try {
            // A logged-in user always gets the user center. A logged-out user gets it only when
            // the account app version is 330 or higher. Only ActivityNotFoundException is caught;
            // other exceptions reach the caller.
            if (isLogin(context)) {
                OPAccountHelper.startUserCenterActivity(context);
            } else if (OPUtils.getAccountVersionCode() >= 330) {
                OPAccountHelper.startUserCenterActivity(context);
            } else {
                Logger.e("Account versioncode is lower than 330");
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Logger.e("OnePlus Account is not existed. Please check the phone has OnePlus Account");
        }
    }
}

/*
 * Contract for account login and authorization. Callers check login state, read tokens, start
 * login, authorization or user pages, log out, and get account data asynchronously through an
 * AccountResult listener.
 */
package com.ixlalor.accountsdk.auth.factory;

import android.app.Activity;
import android.content.Context;

import com.ixlalor.accountsdk.data.AccountResult;
import com.ixlalor.accountsdk.data.bean.AccountBean;

public interface Oauth {
    boolean getAccessAccountPremission(Activity activity, int requestCode, String[] permission);

    void getAccountBean(Context context, AccountResult<AccountBean> listener);

    String getHepToken(Context context);

    String getToken(Context context);

    boolean hasHepAuthorized(Context context);

    boolean isLogin(Context context);

    void logout(Context context);

    void startHepAuthorityActivity(Context context);

    void startLoginActivity(Context context);

    void startUserDetailActivity(Context context);
}

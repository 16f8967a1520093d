/*
 * Stand-in (not the real account SDK entry): the account SDK signs in through the system account
 * service and the account's web login pages, which cannot be had. This stand-in keeps the account
 * that is on the "device": the one that a test or the start command puts there with
 * setDeviceAccount (none otherwise). startLoginActivity signs that account in (listeners hear
 * onLogin) or, when there is none, cancels (onLoginCancel); signOut signs it out (onLogout).
 */
package com.ixlalor.accountsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixlalor.accountsdk.config.OPAccountConfig;
import com.ixlalor.accountsdk.config.OPAccountConfigProxy;
import com.ixlalor.accountsdk.data.AccountResult;
import com.ixlalor.accountsdk.data.bean.AccountBean;
import com.ixlalor.accountsdk.exception.InitException;

import java.util.concurrent.CopyOnWriteArrayList;

public class OPAuthAccount {
    private static OPAuthAccount instance;
    private static AccountBean deviceAccount;
    private static boolean signedIn;
    private static final CopyOnWriteArrayList<ILoginListener> LISTENERS = new CopyOnWriteArrayList<>();

    protected OPAuthAccount() {
    }

    public static void initConfig(OPAccountConfig config) {
        if (config == null || config.getContext() == null) {
            throw new InitException("OPAccountConfig or its context is null");
        }
        OPAccountConfigProxy.setConfig(config);
        instance = new OPAuthAccount();
    }

    public static OPAuthAccount getInstance() {
        if (instance == null) {
            throw new InitException("initConfig has not been called");
        }
        return instance;
    }

    /** Puts an account on the device (null: none), as the test or the start command gives it. */
    public static synchronized void setDeviceAccount(AccountBean account) {
        deviceAccount = account;
        if (account == null) {
            signedIn = false;
        }
    }

    /** Signs the device's account out, as the account app would, and tells the listeners. */
    public static void signOut(Context context) {
        synchronized (OPAuthAccount.class) {
            signedIn = false;
        }
        for (ILoginListener listener : LISTENERS) {
            listener.onLogout(context);
        }
    }

    public boolean isLogin(Context context) {
        synchronized (OPAuthAccount.class) {
            return signedIn && deviceAccount != null;
        }
    }

    public String getToken(Context context) {
        synchronized (OPAuthAccount.class) {
            return isLogin(context) ? deviceAccount.token : null;
        }
    }

    public void getAccountBean(Context context, AccountResult<AccountBean> result) {
        AccountBean account;
        synchronized (OPAuthAccount.class) {
            account = isLogin(context) ? deviceAccount : null;
        }
        if (result == null) {
            return;
        }
        if (account == null) {
            result.onFailure("3040", "not signed in");
        } else {
            result.onSuccess(account);
        }
    }

    public void addILoginListener(ILoginListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public void removeILoginListener(ILoginListener listener) {
        LISTENERS.remove(listener);
    }

    /** The login page: signs the device's account in, or cancels when there is none. */
    public void startLoginActivity(Context context) {
        boolean ok;
        synchronized (OPAuthAccount.class) {
            ok = deviceAccount != null;
            signedIn = ok;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ILoginListener listener : LISTENERS) {
                if (ok) {
                    listener.onLogin(context);
                } else {
                    listener.onLoginCancel(context);
                }
            }
        });
    }

    /** The account's own detail pages are the account app's: there is none to open here. */
    public void startUserDetailActivity(Context context) {
    }

    /** Asks the account app for access to the account: the same as the login page here. */
    public void getAccessAccountPremission(Activity activity, int requestCode, Bundle options) {
        startLoginActivity(activity);
    }
}

package com.ixlalor.accountsdk;

import android.content.Context;

/**
 * Told of the account's sign-in state: signed in, sign-in cancelled, signed out, the account
 * app's authorisation given or refused, and a change of the account.
 */
public interface ILoginListener {
    void onLogin(Context context);

    void onLoginCancel(Context context);

    void onLogout(Context context);

    void onHeyAuthSuccess(Context context);

    void onHeyAuthCancel(Context context);

    void onChanged(Context context);
}

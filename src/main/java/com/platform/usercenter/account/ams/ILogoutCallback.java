package com.platform.usercenter.account.ams;

/**
 * Told when the account signs out (the logout broadcast of the account app or the account page).
 */
public interface ILogoutCallback {
    void onLogout();
}

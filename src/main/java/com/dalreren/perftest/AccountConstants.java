package com.dalreren.perftest;

/**
 * Where the account app is found: its package and the type of the account it keeps in the
 * device's AccountManager.
 */
public final class AccountConstants {
    public static final String USERCENTER_PACKAGE = "com.platform.usercenter";
    public static final String ACCOUNT_TYPE = "com.platform.usercenter.account";

    private AccountConstants() {
    }
}

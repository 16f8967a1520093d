package com.platform.account.net.app;

/** The account server environment. */
public enum AppEnv {
    RELEASE, TEST
}

/*
 * Chooses native SDK screens or an H5 page for login.
 */
package com.ixlalor.accountsdk.config;

public enum LoginMode {
    /**
     * 原生SDK登陆UI登陆
     */
    DEFAULT,
    /**
     * H5UI登陆
     */
    H5
}

package com.platform.usercenter.account.third;

/** The third-party accounts a user may sign in with. */
public enum ThirdType {
    GG, FB, LN, WEI_XIN, KOU_KOU
}

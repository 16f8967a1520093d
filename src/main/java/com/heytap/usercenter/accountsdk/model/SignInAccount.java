package com.heytap.usercenter.accountsdk.model;

import androidx.annotation.Keep;

/**
 * The answer to a sign-in request: whether an account is signed in, its token and profile, or the
 * result code and message of the failure.
 */
@Keep
public class SignInAccount {
    public boolean isLogin;
    public String token;
    public String deviceId;
    public String resultCode;
    public String resultMsg;
    public BasicUserInfo userInfo;
}

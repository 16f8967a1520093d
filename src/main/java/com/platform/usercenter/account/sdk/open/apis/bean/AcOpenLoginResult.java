package com.platform.usercenter.account.sdk.open.apis.bean;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * What the sign-in page hands the SDK (setToken) once the user has signed in: the account, its
 * tokens, the secondary token of each package, and its profile.
 */
@Keep
public class AcOpenLoginResult {
    public String ssoid;
    public String deviceId;
    public AccountToken accountToken;
    public Map<String, String> secondaryTokenMap;
    public String primaryToken;
    public String refreshTicket;
    public String avatarUrl;
    public String userName;
    public String accountName;
    public String country;

    @Keep
    public static class AccountToken {
        public String idToken;
        public String accessToken;
        public String refreshToken;
    }
}

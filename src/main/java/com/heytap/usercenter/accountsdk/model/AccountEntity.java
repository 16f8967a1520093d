package com.heytap.usercenter.accountsdk.model;

import androidx.annotation.Keep;

/**
 * The account the account app has signed in, as stored on the device.
 */
@Keep
public class AccountEntity {
    public String ssoid;
    public String accountName;
    public String authToken;
    public String deviceId;
}

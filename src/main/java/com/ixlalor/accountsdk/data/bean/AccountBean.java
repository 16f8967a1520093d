/*
 * Public fields hold a user's profile and token data; the boxed Long times can be null, while
 * primitive fields default to zero or false.
 */
package com.ixlalor.accountsdk.data.bean;

import androidx.annotation.Keep;

@Keep
public class AccountBean {

    public String openId;
    public String token;
    public String avatar;
    public String userId;
    public String userName;
    public boolean canModifyName;
    public String email;
    public int emailVerified;
    public String mobile;
    public String mobileCountry;
    public int mobileVerified;
    public String country;
    public int age;
    public Long expireTime;
    public Long tokenValidTime;
    public boolean auth;
}

package com.heytap.usercenter.accountsdk.model;

import androidx.annotation.Keep;

/**
 * The signed-in user's profile as the account app reports it.
 */
@Keep
public class BasicUserInfo {
    public String ssoid;
    public String userName;
    public String accountName;
    public String avatarUrl;
    public String country;
    public String gender;
    public String classifyByAge;
    public String status;
    public String boundPhone;
    public String boundEmail;
    public boolean userNameNeedModify;
    public Long registerTime;
}

package com.platform.usercenter.account.sdk.open.storage.table;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsonUtil;

import java.io.Serializable;

/**
 * An account of the old sign-in (user_tb), read once to convert it to the web sign-in.
 */
@Keep
public class AcOldAccountInfo implements Serializable {
    private String ssoid;
    private String primaryToken;
    private String refreshTicket;
    private String userName;
    private String country;
    private int isNeed2Bind;
    private int isNameModified;
    private long autoTokenExpirationTime;
    private String avatar;
    private String deviceId;
    private String accountName;
    private String alive;
    private String loginStatus;
    private String userTime;
    private String json;

    public AcOldAccountInfo() {
    }

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public String getPrimaryToken() {
        return primaryToken;
    }

    public void setPrimaryToken(String primaryToken) {
        this.primaryToken = primaryToken;
    }

    public String getRefreshTicket() {
        return refreshTicket;
    }

    public void setRefreshTicket(String refreshTicket) {
        this.refreshTicket = refreshTicket;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getIsNeed2Bind() {
        return isNeed2Bind;
    }

    public void setIsNeed2Bind(int isNeed2Bind) {
        this.isNeed2Bind = isNeed2Bind;
    }

    public int getIsNameModified() {
        return isNameModified;
    }

    public void setIsNameModified(int isNameModified) {
        this.isNameModified = isNameModified;
    }

    public long getAutoTokenExpirationTime() {
        return autoTokenExpirationTime;
    }

    public void setAutoTokenExpirationTime(long autoTokenExpirationTime) {
        this.autoTokenExpirationTime = autoTokenExpirationTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAlive() {
        return alive;
    }

    public void setAlive(String alive) {
        this.alive = alive;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}

package com.platform.usercenter.account.sdk.open.storage.table;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsonUtil;

import java.io.Serializable;

/**
 * The signed-in account's tokens (ac_open_account_token_tb): the account's own, the secondary token of this app and the tokens of the old sign-in.
 */
@Keep
public class AcOpenAccountToken implements Serializable {
    private String ssoid;
    private String idToken;
    private String accessToken;
    private String refreshToken;
    private String secondaryToken;
    private String primaryToken;
    private String refreshTicket;
    private String deviceId;

    public AcOpenAccountToken() {
    }

    public AcOpenAccountToken(String ssoid, String idToken, String accessToken, String refreshToken, String secondaryToken, String primaryToken, String refreshTicket, String deviceId) {
        this.ssoid = ssoid;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.secondaryToken = secondaryToken;
        this.primaryToken = primaryToken;
        this.refreshTicket = refreshTicket;
        this.deviceId = deviceId;
    }

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSecondaryToken() {
        return secondaryToken;
    }

    public void setSecondaryToken(String secondaryToken) {
        this.secondaryToken = secondaryToken;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}

package com.platform.usercenter.account.sdk.open.storage.table;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsonUtil;

import java.io.Serializable;

/**
 * A secondary token of the old sign-in (secondary_token_tb), one per package and signature.
 */
@Keep
public class AcOldSecondaryTokenInfo implements Serializable {
    private String userId;
    private String pkg;
    private String pkgSign;
    private String secondaryToken;
    private String userTime;
    private String json;

    public AcOldSecondaryTokenInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getPkgSign() {
        return pkgSign;
    }

    public void setPkgSign(String pkgSign) {
        this.pkgSign = pkgSign;
    }

    public String getSecondaryToken() {
        return secondaryToken;
    }

    public void setSecondaryToken(String secondaryToken) {
        this.secondaryToken = secondaryToken;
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

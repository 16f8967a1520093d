package com.platform.usercenter.account.sdk.open.storage.table;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsonUtil;

import java.io.Serializable;

/**
 * The signed-in account's profile (ac_open_account_info_tb) and when it was last fetched.
 */
@Keep
public class AcOpenAccountInfo implements Serializable {
    private String avatarUrl;
    private String userName;
    private String accountName;
    private String ssoid;
    private String sex;
    private String classifyByAge;
    private String status;
    private String maskedMobile;
    private String maskedEmail;
    private String country;
    private int nameHasModified;
    private String registerTime;
    private long lastRequestTimestamp;

    public AcOpenAccountInfo() {
    }

    public AcOpenAccountInfo(String avatarUrl, String userName, String accountName, String ssoid, String sex, String classifyByAge, String status, String maskedMobile, String maskedEmail, String country, int nameHasModified, String registerTime, long lastRequestTimestamp) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.accountName = accountName;
        this.ssoid = ssoid;
        this.sex = sex;
        this.classifyByAge = classifyByAge;
        this.status = status;
        this.maskedMobile = maskedMobile;
        this.maskedEmail = maskedEmail;
        this.country = country;
        this.nameHasModified = nameHasModified;
        this.registerTime = registerTime;
        this.lastRequestTimestamp = lastRequestTimestamp;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getClassifyByAge() {
        return classifyByAge;
    }

    public void setClassifyByAge(String classifyByAge) {
        this.classifyByAge = classifyByAge;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMaskedMobile() {
        return maskedMobile;
    }

    public void setMaskedMobile(String maskedMobile) {
        this.maskedMobile = maskedMobile;
    }

    public String getMaskedEmail() {
        return maskedEmail;
    }

    public void setMaskedEmail(String maskedEmail) {
        this.maskedEmail = maskedEmail;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getNameHasModified() {
        return nameHasModified;
    }

    public void setNameHasModified(int nameHasModified) {
        this.nameHasModified = nameHasModified;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public long getLastRequestTimestamp() {
        return lastRequestTimestamp;
    }

    public void setLastRequestTimestamp(long lastRequestTimestamp) {
        this.lastRequestTimestamp = lastRequestTimestamp;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}

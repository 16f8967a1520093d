package com.platform.usercenter.sdk.verifysystembasic.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * The business parameters of one verification request: who asks (the user's token, sso id and
 * device), for which business (app id, its key and secret, business id, process token), how (the
 * operate type: VERIFY_TYPE or COMPLETE_TYPE) and where (brand, region, export build, open SDK).
 * It travels to the verify screen as a parcelable extra; newBuilder copies it for a changed request.
 */
@Keep
public class VerifyBusinessParamConfig implements Parcelable {
    private final String userToken;
    private final String processToken;
    private final String appId;
    private final String bizk;
    private final String bizs;
    private final boolean isOpen;
    private final String curBrand;
    private final String curRegion;
    private final boolean isExp;
    private final String businessId;
    private final String deviceId;
    private final String ssoId;
    private final String operateType;
    private final String requestCode;

    private VerifyBusinessParamConfig(Builder b) {
        userToken = b.userToken;
        processToken = b.processToken;
        appId = b.appId;
        bizk = b.bizk;
        bizs = b.bizs;
        isOpen = b.isOpen;
        curBrand = b.curBrand;
        curRegion = b.curRegion;
        isExp = b.isExp;
        businessId = b.businessId;
        deviceId = b.deviceId;
        ssoId = b.ssoId;
        operateType = b.operateType;
        requestCode = b.requestCode;
    }

    protected VerifyBusinessParamConfig(Parcel in) {
        userToken = in.readString();
        processToken = in.readString();
        appId = in.readString();
        bizk = in.readString();
        bizs = in.readString();
        isOpen = in.readByte() != 0;
        curBrand = in.readString();
        curRegion = in.readString();
        isExp = in.readByte() != 0;
        businessId = in.readString();
        deviceId = in.readString();
        ssoId = in.readString();
        operateType = in.readString();
        requestCode = in.readString();
    }

    public static final Creator<VerifyBusinessParamConfig> CREATOR = new Creator<VerifyBusinessParamConfig>() {
        @Override
        public VerifyBusinessParamConfig createFromParcel(Parcel in) {
            return new VerifyBusinessParamConfig(in);
        }

        @Override
        public VerifyBusinessParamConfig[] newArray(int size) {
            return new VerifyBusinessParamConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userToken);
        dest.writeString(processToken);
        dest.writeString(appId);
        dest.writeString(bizk);
        dest.writeString(bizs);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeString(curBrand);
        dest.writeString(curRegion);
        dest.writeByte((byte) (isExp ? 1 : 0));
        dest.writeString(businessId);
        dest.writeString(deviceId);
        dest.writeString(ssoId);
        dest.writeString(operateType);
        dest.writeString(requestCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public String getUserToken() {
        return userToken;
    }

    public String getProcessToken() {
        return processToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getBizk() {
        return bizk;
    }

    public String getBizs() {
        return bizs;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getCurBrand() {
        return curBrand;
    }

    public String getCurRegion() {
        return curRegion;
    }

    public boolean isExp() {
        return isExp;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSsoId() {
        return ssoId;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private String userToken;
        private String processToken;
        private String appId;
        private String bizk;
        private String bizs;
        private boolean isOpen;
        private String curBrand;
        private String curRegion;
        private boolean isExp;
        private String businessId;
        private String deviceId;
        private String ssoId;
        private String operateType;
        private String requestCode;

        public Builder() {
        }

        /** A builder holding a copy of config's values (none when config is null). */
        public Builder(VerifyBusinessParamConfig config) {
            if (config == null) {
                return;
            }
            userToken = config.userToken;
            processToken = config.processToken;
            appId = config.appId;
            bizk = config.bizk;
            bizs = config.bizs;
            isOpen = config.isOpen;
            curBrand = config.curBrand;
            curRegion = config.curRegion;
            isExp = config.isExp;
            businessId = config.businessId;
            deviceId = config.deviceId;
            ssoId = config.ssoId;
            operateType = config.operateType;
            requestCode = config.requestCode;
        }

        public Builder addUserToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public Builder processToken(String processToken) {
            this.processToken = processToken;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder bizk(String bizk) {
            this.bizk = bizk;
            return this;
        }

        public Builder bizs(String bizs) {
            this.bizs = bizs;
            return this;
        }

        public Builder isOpen(boolean isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        public Builder curBrand(String curBrand) {
            this.curBrand = curBrand;
            return this;
        }

        public Builder curRegion(String curRegion) {
            this.curRegion = curRegion;
            return this;
        }

        public Builder isExp(boolean isExp) {
            this.isExp = isExp;
            return this;
        }

        public Builder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder ssoId(String ssoId) {
            this.ssoId = ssoId;
            return this;
        }

        public Builder operateType(String operateType) {
            this.operateType = operateType;
            return this;
        }

        public Builder requestCode(String requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public VerifyBusinessParamConfig create() {
            return new VerifyBusinessParamConfig(this);
        }
    }
}

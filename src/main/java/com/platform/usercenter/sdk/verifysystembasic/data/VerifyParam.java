package com.platform.usercenter.sdk.verifysystembasic.data;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * What a caller asks a verify agent to check: its app id and business key and secret (mk, ms),
 * the account's token, the business id that the result is matched by, and the operation
 * ("VERIFY_TYPE" for a sensitive operation).
 */
@Keep
public class VerifyParam {
    private final String appId;
    private final String mk;
    private final String ms;
    private final String userToken;
    private final String businessId;
    private final String operateType;

    public VerifyParam(String appId, String mk, String ms, String userToken, String businessId, String operateType) {
        this.appId = appId;
        this.mk = mk;
        this.ms = ms;
        this.userToken = userToken;
        this.businessId = businessId;
        this.operateType = operateType;
    }

    public String getAppId() {
        return appId;
    }

    public String getMk() {
        return mk;
    }

    public String getMs() {
        return ms;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getOperateType() {
        return operateType;
    }
}

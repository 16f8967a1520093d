package com.platform.usercenter.account.sdk.open.apis.bean;

import androidx.annotation.Keep;

import com.platform.usercenter.account.ams.apis.beans.AcTokenBean;

import java.util.Map;

/**
 * Refreshing tokens: the account's (with its secondary tokens per package) or an app's; the new
 * tokens come back in v3TokenResp, null when the old ones are still valid.
 */
@Keep
public class AcOpenRefreshAccountBean {

    @Keep
    public static class Request extends AcOpenBaseBizkRequestBean<Request> {
        private final String refreshToken;
        private final String ssoid;
        private final String appBizk;
        private final Map<String, String> secondaryTokens;
        private final String appId;
        private final String appSign;
        private final String accessToken;

        public Request(String bizk, String refreshToken, String ssoid, String appBizk, Map<String, String> secondaryTokens,
                       String appId, String appSign, String accessToken) {
            super(bizk);
            this.refreshToken = refreshToken;
            this.ssoid = ssoid;
            this.appBizk = appBizk;
            this.secondaryTokens = secondaryTokens;
            this.appId = appId;
            this.appSign = appSign;
            this.accessToken = accessToken;
            sign(this);
        }
    }

    @Keep
    public static class Response {
        public AcTokenBean v3TokenResp;
        public Map<String, String> secondaryTokenMap;
    }
}

package com.platform.usercenter.account.sdk.open.apis.bean;

import androidx.annotation.Keep;

import com.platform.usercenter.account.ams.apis.beans.AcTokenBean;

/**
 * Authorizing an app: the account's id token, device and app key go in, the app's own tokens
 * (bizToken) come back.
 */
@Keep
public class AcOpenAuthorizeBean {

    @Keep
    public static class AuthorizeRequest extends AcOpenBaseBizkRequestBean<AuthorizeRequest> {
        private final String idToken;
        private final String appKey;
        private final String appSign;

        public AuthorizeRequest(String idToken, String appKey, String appSign) {
            this.idToken = idToken;
            this.appKey = appKey;
            this.appSign = appSign;
            sign(this);
        }
    }

    @Keep
    public static class BizAuthResponse {
        public AcTokenBean bizToken;
    }
}

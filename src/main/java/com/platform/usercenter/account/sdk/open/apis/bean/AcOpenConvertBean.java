package com.platform.usercenter.account.sdk.open.apis.bean;

import androidx.annotation.Keep;

/**
 * Converting the secondary token of the old sign-in into tokens of the web sign-in.
 */
@Keep
public class AcOpenConvertBean {

    @Keep
    public static class ConvertRequest extends AcOpenBaseBizkRequestBean<ConvertRequest> {
        private final String secondaryToken;
        private final String appSign;

        public ConvertRequest(String secondaryToken, String appSign) {
            this.secondaryToken = secondaryToken;
            this.appSign = appSign;
            sign(this);
        }
    }
}

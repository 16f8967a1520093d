package com.platform.usercenter.sdk.verifysystembasic.data.request;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * Server result holding the captcha page HTML and the token for the next step of the process.
 */
@Keep
public class GetCaptchaHtml$Result {

    private String captchaHtml;
    private String nextProcessToken;

    public String getCaptchaHtml() {
        return captchaHtml;
    }

    public String getNextProcessToken() {
        return nextProcessToken;
    }

    public void setCaptchaHtml(String captchaHtml) {
        this.captchaHtml = captchaHtml;
    }

    public void setNextProcessToken(String nextProcessToken) {
        this.nextProcessToken = nextProcessToken;
    }
}

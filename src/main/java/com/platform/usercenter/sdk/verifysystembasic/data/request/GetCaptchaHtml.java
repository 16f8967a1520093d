package com.platform.usercenter.sdk.verifysystembasic.data.request;

import com.dalreren.perftest.FieldOnlyMarker;
import com.dalreren.perftest.SignContentBuilder;
import com.dalreren.perftest.SignEncoder;
import com.dalreren.perftest.SignatureFactory;
import com.platform.usercenter.basic.annotation.Keep;

/**
 * The captcha page request and its result.
 */
public class GetCaptchaHtml {

    @Keep
    public static class Request {
        private final String appKey = "YOUR_APP_KEY";
        private final String processToken;
        private final long timestamp;
        @FieldOnlyMarker
        private String sign;


        /**
         * timestamp and processToken are set before createSign because the signature is built from the
         * object's fields.
         */
        public Request(String aProcessToken) {
            processToken = aProcessToken;
            timestamp = System.currentTimeMillis();
            sign = createSign();
        }


        private String createSign() {
            // The field-only marker on sign keeps it out of the collected fields; the business
            // secret is appended and the string hashed with MD5.
            String baseSign = SignContentBuilder.build(this);
            baseSign = SignatureFactory.DEFAULT.sign(baseSign);
            return SignEncoder.encode(baseSign);
        }


        public String getAppKey() {
            return appKey;
        }


        public String getProcessToken() {
            return processToken;
        }


        public String getSign() {
            return sign;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Replacing sign after construction does not recompute it from the fields.
         */
        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * Server result holding the captcha page HTML and the token for the next step of the process.
     */
    @Keep
    public static class Result {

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
}

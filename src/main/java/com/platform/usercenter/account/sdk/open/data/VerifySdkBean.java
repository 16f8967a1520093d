package com.platform.usercenter.account.sdk.open.data;

import androidx.annotation.Keep;

/**
 * The verify SDK's answer as the open flavour reads it from the result JSON that the SDK posts to
 * its handler (VerifyResultSender's VerifyResultData: code, msg, ticket, businessId, requestCode).
 */
@Keep
public class VerifySdkBean {

    @Keep
    public static class VerifyInfo {
        private String code;
        private String msg;
        private String ticket;
        private String businessId;
        private String requestCode;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getTicket() {
            return ticket;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getRequestCode() {
            return requestCode;
        }
    }
}

package com.platform.usercenter.account.sdk.open.apis.bean;

import androidx.annotation.Keep;

/**
 * Reading the signed-in account's profile with its access token.
 */
@Keep
public class AcOpenAccountInfoBean {

    @Keep
    public static class Request extends AcOpenBaseBizkRequestBean<Request> {
        private final String accessToken;
        private final String appId;

        public Request(String accessToken, String appId) {
            this.accessToken = accessToken;
            this.appId = appId;
            sign(this);
        }
    }

    @Keep
    public static class BasicUserInfo {
        public String ssoid;
        public String userName;
        public String accountName;
        public String avatarUrl;
        public String country;
        public String gender;
        public String classifyByAge;
        public String status;
        public String boundPhone;
        public String boundEmail;
        public boolean userNameNeedModify;
        public String registerTime;
    }
}

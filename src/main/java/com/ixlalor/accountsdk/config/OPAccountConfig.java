/*
 * Holds the account SDK's settings: credentials, environment, login mode, logging switch and URLs.
 * A Builder collects values through chained setters, each returning the same Builder, and build()
 * copies every field into a new config in one step. The config itself has only getters, so its
 * fields are never reassigned after construction, and later Builder changes do not reach configs
 * already built.
 */
package com.ixlalor.accountsdk.config;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class OPAccountConfig {

    private Context context;
    private String clientId;
    private String clientSecret;
    private String privateKey;
    /**
     * 后缀
     */
    private String suffix;
    /**
     * 是否开启log打印
     */
    private boolean openLog;
    /**
     * 登录方式
     */
    private LoginMode loginMode;
    /**
     * 是否允许网络请求
     */
    private boolean allowRequestNetwork;
    /**
     * 测试/正式模式，默认为测试
     */
    private EnvironmentMode environment;

    /**
     * 完整的Base Url
     */
    private String fullBaseUrl;
    /**
     * 完整的H5 Web Url
     */
    private String fullWebUrl;

    public String getClientId() {
        return clientId;
    }

    public String getFullWebUrl() {
        return fullWebUrl;
    }

    public String getFullBaseUrl() {
        return fullBaseUrl;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public Context getContext() {
        return context;
    }

    public EnvironmentMode getEnvironment() {
        return environment;
    }

    public LoginMode getLoginMode() {
        return loginMode;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isAllowRequestNetwork() {
        return allowRequestNetwork;
    }

    /**
     * Lacks the is prefix that isAllowRequestNetwork has, and returns the flag from
     * Builder.openLog, false unless set.
     */
    public boolean openLog() {
        return openLog;
    }

    /**
     * Private, so Builder.build() is the only way to create a config; it reads the builder's
     * private fields directly, which the nesting allows.
     */
    private OPAccountConfig(Builder builder) {
        context = builder.context;
        clientId = builder.clientId;
        clientSecret = builder.clientSecret;
        privateKey = builder.privateKey;
        suffix = builder.suffix;
        environment = builder.environment;
        loginMode = builder.loginMode;
        openLog = builder.openLog;
        fullBaseUrl = builder.fullBaseUrl;
        fullWebUrl = builder.fullWebUrl;
        allowRequestNetwork = builder.allowRequestNetwork;
    }

    @Keep
    public final static class Builder {

        private Context context;
        private String clientId;
        private String clientSecret;
        private String privateKey;
        private String fullBaseUrl;
        private String fullWebUrl;
        /**
         * Defaults apply when the matching setter is never called: this suffix, TEST environment,
         * DEFAULT login and network allowed. openLog starts false, and the other strings start
         * null.
         */
        private String suffix = "lz-gtest2";
        private EnvironmentMode environment = EnvironmentMode.TEST;
        private LoginMode loginMode = LoginMode.DEFAULT;
        private boolean openLog;
        private boolean allowRequestNetwork = true;

        public Builder(Context context) {
            // Stores the application context rather than the one passed in, so a passed Activity
            // is not kept by the config; a null context throws NullPointerException here.
            this.context = context.getApplicationContext();
        }

        public Builder allowRequestNetwork(boolean allowRequestNetwork) {
            this.allowRequestNetwork = allowRequestNetwork;
            return this;
        }

        /**
         * Checks no fields, so an unset clientId or URL stays null. Each call makes a separate
         * config from the builder's values at that moment.
         */
        public OPAccountConfig build() {
            return new OPAccountConfig(this);
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder environment(EnvironmentMode environment) {
            this.environment = environment;
            return this;
        }

        public Builder loginMode(LoginMode loginMode) {
            this.loginMode = loginMode;
            return this;
        }

        public Builder openLog(boolean openLog) {
            this.openLog = openLog;
            return this;
        }

        public Builder privateKey(String privateKey) {
            this.privateKey = privateKey;
            return this;
        }

        /**
         * Sets the value later returned by getSuffix; passing null replaces the default suffix
         * with null.
         */
        public Builder suffixEnvironment(String suffixEnvironment) {
            this.suffix = suffixEnvironment;
            return this;
        }

        public Builder fullBaseUrl(String fullBaseUrl) {
            this.fullBaseUrl = fullBaseUrl;
            return this;
        }

        public Builder fullWebUrl(String fullWebUrl) {
            this.fullWebUrl = fullWebUrl;
            return this;
        }

    }
}

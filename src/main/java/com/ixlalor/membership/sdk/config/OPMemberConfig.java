/*
 * Carries the SDK's settings: application context, client credentials, key, channel, log flag,
 * callback, suffix and environment. A config can only be created through Builder. The private
 * constructor copies each builder field once, so a built config does not follow later builder
 * calls, and no getter has a matching setter.
 */
package com.ixlalor.membership.sdk.config;

import android.content.Context;

import androidx.annotation.Keep;

import com.ixlalor.membership.sdk.listener.MemberCallBack;

@Keep
public class OPMemberConfig {

    private Context context;
    private String clientId;
    private String clientSecret;
    private String privateKey;
    private String channel;
    private boolean openLog;
    private MemberCallBack callback;
    private String suffix;
    private MEnvironment environment;

    public MemberCallBack getCallback() {
        return callback;
    }

    public String getChannel() {
        return channel;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public Context getContext() {
        return context;
    }

    public MEnvironment getEnvironment() {
        return environment;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * Getter for the log flag; it is false when the builder never set it.
     */
    public boolean openLog() {
        return openLog;
    }

    /**
     * Copies every builder field, so a config holds whatever the builder held at build time.
     */
    private OPMemberConfig(Builder builder) {
        context = builder.context;
        clientId = builder.clientId;
        clientSecret = builder.clientSecret;
        privateKey = builder.privateKey;
        channel = builder.channel;
        openLog = builder.openLog;
        callback = builder.callback;
        suffix = builder.suffix;
        environment = builder.environment;
    }

    @Keep
    public static final class Builder {
        private Context context;
        private String clientId;
        private String clientSecret;
        private String privateKey;
        private String channel;
        private boolean openLog;
        private MemberCallBack callback;
        /**
         * The suffix "gtest6" and the TEST environment apply unless suffixEnvironment or
         * environment is called.
         */
        private String suffix = "gtest6";
        private MEnvironment environment = MEnvironment.TEST;

        /**
         * Keeps only the application context, so the config does not hold a shorter-lived
         * Activity; a null context throws NullPointerException here.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * No field is validated: credentials, channel, key and callback stay null if unset, and
         * environment(null) would override the TEST default.
         */
        public OPMemberConfig build() {
            return new OPMemberConfig(this);
        }

        public Builder callback(MemberCallBack callback) {
            this.callback = callback;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder clientSecret(String secret) {
            this.clientSecret = secret;
            return this;
        }

        public Builder environment(MEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder openLog(boolean openLog) {
            this.openLog = openLog;
            return this;
        }

        public Builder privateKey(String key) {
            this.privateKey = key;
            return this;
        }

        /**
         * Sets the suffix field, replacing the "gtest6" default.
         */
        public Builder suffixEnvironment(String env) {
            this.suffix = env;
            return this;
        }
    }
}

package com.platform.usercenter.sdk.verifysystembasic.data;

import android.content.Context;

/**
 * The verification's client settings, made when the verify SDK starts: the account server's URL,
 * the URL of its static web pages, and whether it runs in debug mode.
 */
public final class VerifyClientConfig {
    private final Context context;
    private final boolean isDebug;
    private final String serverUrl;
    private final String staticUrl;

    private VerifyClientConfig(Builder builder) {
        context = builder.context;
        isDebug = builder.isDebug;
        serverUrl = builder.serverUrl;
        staticUrl = builder.staticUrl;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public static final class Builder {
        private final Context context;
        private boolean isDebug;
        private String serverUrl;
        private String staticUrl;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder staticUrl(String staticUrl) {
            this.staticUrl = staticUrl;
            return this;
        }

        public VerifyClientConfig build() {
            return new VerifyClientConfig(this);
        }
    }
}

package com.heytap.usercenter.accountsdk;

import android.content.Context;

import com.dalreren.perftest.AccountPageCallback;

/**
 * The config of the account-app SDK: the context, the account server environment, and the page
 * callback that says whether the SDK may show its pages.
 */
public class AccountSDKConfig {
    public enum ENV {
        ENV_RELEASE, ENV_PRE, ENV_DEV, ENV_TEST_1, ENV_TEST_3
    }

    private Context context;
    private ENV env = ENV.ENV_RELEASE;
    private AccountPageCallback extension;
    private Boolean overseaOp;

    public Context getContext() { return context; }
    public ENV getEnv() { return env; }
    public AccountPageCallback getExtension() { return extension; }
    public Boolean getOverseaOp() { return overseaOp; }

    public Builder newBuilder() {
        return new Builder().context(context).env(env).extension(extension).setOverseaOp(overseaOp);
    }

    public static class Builder {
        private final AccountSDKConfig config = new AccountSDKConfig();

        public Builder context(Context context) {
            config.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public Builder env(ENV env) {
            config.env = env;
            return this;
        }

        public Builder extension(AccountPageCallback extension) {
            config.extension = extension;
            return this;
        }

        public Builder setOverseaOp(Boolean overseaOp) {
            config.overseaOp = overseaOp;
            return this;
        }

        public AccountSDKConfig create() {
            return config;
        }
    }
}

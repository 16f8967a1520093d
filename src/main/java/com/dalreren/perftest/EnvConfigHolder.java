package com.dalreren.perftest;

import com.platform.account.net.app.AppEnv;
import com.platform.usercenter.ac.env.AccountUrlProvider;

/**
 * The verify SDK's server environment: the test server and debug logging when the account
 * setting "account.api.debug" is on (AccountUrlProvider.isDebug), else the release server.
 */
public final class EnvConfigHolder {
    private static final EnvConfig ENV_CONFIG = new EnvConfig();

    private EnvConfigHolder() {
    }

    public static EnvConfig getEnvConfig() {
        return ENV_CONFIG;
    }

    public static final class EnvConfig {
        public AppEnv ENV() {
            return DEBUG() ? AppEnv.TEST : AppEnv.RELEASE;
        }

        public boolean DEBUG() {
            return AccountUrlProvider.isDebug();
        }
    }
}

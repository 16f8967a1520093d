package com.platform.account.net.app;

import com.dalreren.perftest.BaseBizHeader;
import com.platform.account.net.log.CloudLogLevel;
import com.platform.account.net.log.ILogProvider;

/**
 * The account network layer's config: environment, log level, the business key and headers, and
 * the region whose host serves the account.
 */
public class AppConfig {
    private AppEnv appEnv = AppEnv.RELEASE;
    private CloudLogLevel logLevel = CloudLogLevel.LEVEL_NONE;
    private String requestBizKey;
    private BaseBizHeader bizHeaderManager;
    private String region;
    private ILogProvider logProvider;

    public AppEnv getAppEnv() { return appEnv; }
    public CloudLogLevel getLogLevel() { return logLevel; }
    public String getRequestBizKey() { return requestBizKey; }
    public BaseBizHeader getBizHeaderManager() { return bizHeaderManager; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public ILogProvider getLogProvider() { return logProvider; }

    public static class Builder {
        private final AppConfig config = new AppConfig();

        public Builder setAppEnv(AppEnv appEnv) { config.appEnv = appEnv; return this; }
        public Builder setLogLevel(CloudLogLevel logLevel) { config.logLevel = logLevel; return this; }
        public Builder setRequestBizKey(String key) { config.requestBizKey = key; return this; }
        public Builder setBizHeaderManager(BaseBizHeader header) { config.bizHeaderManager = header; return this; }
        public Builder setRegion(String region) { config.region = region; return this; }
        public Builder setLogProvider(ILogProvider provider) { config.logProvider = provider; return this; }

        public AppConfig build() {
            return config;
        }
    }
}

package com.platform.usercenter.account.ams;

/**
 * What a caller registers with AcAccountManager.init: its app id and key and the time a request
 * may take.
 */
public class AcAccountConfig {
    public static final long DEFAULT_REQ_TIMEOUT = 10_000L;

    protected String appId;
    protected String appKey;
    protected long timeout = DEFAULT_REQ_TIMEOUT;
    protected boolean isOpHeytap;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isOpHeytap() {
        return isOpHeytap;
    }
}

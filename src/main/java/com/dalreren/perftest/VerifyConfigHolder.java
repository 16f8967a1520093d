package com.dalreren.perftest;

/**
 * Holds the verify SDK's settings for the process: the host's, set by init, or the default that
 * the verify service builds when none was set.
 */
public class VerifyConfigHolder {
    private static final VerifyConfigHolder INSTANCE = new VerifyConfigHolder();

    private volatile VerifySdkConfig verifySdkConfig;

    public static VerifyConfigHolder get() {
        return INSTANCE;
    }

    public void init(VerifySdkConfig config) {
        this.verifySdkConfig = config;
    }

    public VerifySdkConfig getVerifySdkConfig() {
        return verifySdkConfig;
    }

    public void setVerifySdkConfig(VerifySdkConfig config) {
        this.verifySdkConfig = config;
    }
}

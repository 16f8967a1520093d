package com.dalreren.perftest;

/**
 * The verify SDK's app-wide settings, set once by its host (the open flavour's web executor, or
 * the verify service's default): whether it runs as the open flavour, abroad (exp), on an old
 * oversea build, and whether the account server is the one of the oversea/Europe OnePlus builds
 * (the "op" server URL).
 */
public class VerifySdkConfig {
    private boolean isOpen;
    private boolean isExp;
    private boolean isOverseaOnePlus;
    private boolean isOverseaOldBuild;
    private boolean isEuropeVersionOp;
    private String curBrand;
    private String curRegion;

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isExp() {
        return isExp;
    }

    public String getCurBrand() {
        return curBrand;
    }

    public String getCurRegion() {
        return curRegion;
    }

    /**
     * Whether the account server is the OnePlus one: an oversea OnePlus user or a Europe OnePlus
     * build.
     */
    public boolean getOpUrl() {
        return isOverseaOnePlus || isEuropeVersionOp;
    }

    public static class Builder {
        private final VerifySdkConfig config = new VerifySdkConfig();

        public Builder isOpen(boolean isOpen) {
            config.isOpen = isOpen;
            return this;
        }

        public Builder isExp(boolean isExp) {
            config.isExp = isExp;
            return this;
        }

        public Builder isOverseaOnePlus(boolean isOverseaOnePlus) {
            config.isOverseaOnePlus = isOverseaOnePlus;
            return this;
        }

        public Builder isOverseaOldBuild(boolean isOverseaOldBuild) {
            config.isOverseaOldBuild = isOverseaOldBuild;
            return this;
        }

        public Builder isEuropeVersionOp(boolean isEuropeVersionOp) {
            config.isEuropeVersionOp = isEuropeVersionOp;
            return this;
        }

        public VerifySdkConfig build() {
            return config;
        }
    }
}

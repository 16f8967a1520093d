package com.dalreren.perftest;

/**
 * The account SDK's global settings for the verification's requests: the brand and region of the
 * account, and whether it runs abroad (exp) and as the open flavour. The verify service sets them
 * from its config, or from the caller's request when that is of the open flavour.
 */
public final class GlobalConfigManager {
    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();

    private volatile GlobalConfig config;

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public GlobalConfig getConfig() {
        return config;
    }

    public void setConfig(GlobalConfig config) {
        this.config = config;
    }

    public static final class GlobalConfig {
        private String curBrand;
        private String curRegion;
        private boolean isExp;
        private boolean isOpen;

        public String getCurBrand() {
            return curBrand;
        }

        public String getCurRegion() {
            return curRegion;
        }

        public boolean isExp() {
            return isExp;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public static final class Builder {
            private final GlobalConfig config = new GlobalConfig();

            public Builder curBrand(String curBrand) {
                config.curBrand = curBrand;
                return this;
            }

            public Builder curRegion(String curRegion) {
                config.curRegion = curRegion;
                return this;
            }

            public Builder isExp(boolean isExp) {
                config.isExp = isExp;
                return this;
            }

            public Builder isOpen(boolean isOpen) {
                config.isOpen = isOpen;
                return this;
            }

            public GlobalConfig build() {
                return config;
            }
        }
    }
}

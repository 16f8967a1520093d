package com.platform.usercenter.account.ams;

/**
 * The config of the open (web sign-in) flavour of the account SDK: brand and country pick the
 * account server; isHost marks the app that owns the sign-in.
 */
public class AcOpenAccountConfig extends AcAccountConfig {

    public enum Brand {
        BRAND_OPPO("OPPO"),
        BRAND_ONEPLUS("ONEPLUS"),
        BRAND_HEYTAP("HEYTAP");

        private final String name;

        Brand(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private String brand;
    private String country;
    private boolean isHost;

    private AcOpenAccountConfig() {
    }

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public boolean isHost() {
        return isHost;
    }

    public static class Builder {
        private final AcOpenAccountConfig config = new AcOpenAccountConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setBrand(Brand brand) {
            config.brand = brand == null ? null : brand.getName();
            return this;
        }

        public Builder setCountry(String country) {
            config.country = country;
            return this;
        }

        public Builder setTimeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public Builder setIsHost(boolean isHost) {
            config.isHost = isHost;
            return this;
        }

        public AcOpenAccountConfig create() {
            return config;
        }
    }
}

package com.dalreren.perftest;

/**
 * The account SDK's shared UI options (ConfigManager); the default ones come from an empty builder.
 */
public final class ConfigOptions {
    private ConfigOptions() {
    }

    public static final class Builder {
        public ConfigOptions build() {
            return new ConfigOptions();
        }
    }
}

package com.dalreren.perftest;

/**
 * Holds the account SDK's shared UI options, which its screens set before they use them.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private volatile ConfigOptions options;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ConfigOptions getOptions() {
        return options;
    }

    public void setOptions(ConfigOptions options) {
        this.options = options;
    }
}

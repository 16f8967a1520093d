/*
 * Holds one named long setting as a Serializable key and value pair, with getters, setters and a
 * toString that returns JsonUtil's output for the object.
 */
package com.platform.usercenter.account.sdk.open.storage.table;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dalreren.perftest.JsonUtil;

import java.io.Serializable;

@Keep
public class AcOpenTraceConfig implements Serializable {
    private @NonNull String configKey;
    private @NonNull long configValue;

    public @NonNull String getConfigKey() {
        return configKey;
    }

    /**
     * configValue is a primitive long, so a value that was never set reads as 0.
     */
    public long getConfigValue() {
        return configValue;
    }

    public void setConfigKey(@NonNull String mConfigKey) {
        this.configKey = mConfigKey;
    }

    public void setConfigValue(long mConfigValue) {
        this.configValue = mConfigValue;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}

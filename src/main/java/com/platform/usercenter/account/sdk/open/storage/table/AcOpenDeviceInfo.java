/*
 * Holds one open ID paired with a package name as a Serializable value with getters and setters.
 * When printed or logged it shows the output of JsonUtil.toJson.
 */
package com.platform.usercenter.account.sdk.open.storage.table;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dalreren.perftest.JsonUtil;

import java.io.Serializable;

@Keep
public class AcOpenDeviceInfo implements Serializable {
    private @NonNull String openId;
    private @NonNull String packageName;

    public @NonNull String getOpenId() {
        return openId;
    }

    public @NonNull String getPackageName() {
        return packageName;
    }

    public void setOpenId(@NonNull String mOpenId) {
        this.openId = mOpenId;
    }

    public void setPackageName(@NonNull String mPackageName) {
        this.packageName = mPackageName;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}

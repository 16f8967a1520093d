/*
 * Holds one string key and its string value as a Serializable record. Only the key is annotated
 * non-null, so the value may be null. toString returns JsonUtil's output for the object.
 */
package com.platform.usercenter.account.sdk.open.storage.table;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dalreren.perftest.JsonUtil;

import java.io.Serializable;

@Keep
public class AcOpenSQLKeyValue implements Serializable {
    private @NonNull String sqlKey;
    private @NonNull String sqlValue;

    public @NonNull String getSqlKey() {
        return sqlKey;
    }

    public String getSqlValue() {
        return sqlValue;
    }

    public void setSqlKey(@NonNull String mSqlKey) {
        this.sqlKey = mSqlKey;
    }

    public void setSqlValue(String mSqlValue) {
        this.sqlValue = mSqlValue;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}

/*
 * Holds one trace record as a Serializable bean: a numeric id, the trace ID it belongs to and its
 * chain content string. toString returns JsonUtil's output for the object.
 */
package com.platform.usercenter.account.sdk.open.storage.table;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dalreren.perftest.JsonUtil;

import java.io.Serializable;

@Keep
public class AcOpenTraceChain implements Serializable {
    private @NonNull int id;
    private @NonNull String traceId;
    private @NonNull String chainContent;

    public @NonNull String getChainContent() {
        return chainContent;
    }

    /**
     * id is a primitive int, so a record whose id was never set reports 0 rather than null.
     */
    public int getId() {
        return id;
    }

    public @NonNull String getTraceId() {
        return traceId;
    }

    public void setChainContent(@NonNull String mChainContent) {
        this.chainContent = mChainContent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTraceId(@NonNull String traceId) {
        this.traceId = traceId;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}

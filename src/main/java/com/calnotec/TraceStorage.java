/*
 * Persists trace chains and upload-time settings in two SharedPreferences files, opened lazily on
 * first use. Chains are stored under their trace id as the text of chain.toString() and parsed
 * back from JSON by getTraceChainAll, so both sides must agree on that format. Each public method
 * first runs the matching check method to open its file. If no Context was supplied, the files
 * never open and each operation logs and returns its default, an empty list, or nothing.
 */
package com.calnotec;

import android.content.Context;
import android.text.TextUtils;

import com.dalreren.perftest.JsonUtil;
import com.platform.usercenter.account.ams.interfaces.IAcTraceStorage;
import com.platform.usercenter.account.ams.trace.Chain;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TraceStorage implements IAcTraceStorage {
    public Context context;
    /**
     * 链路存储SP文件
     */
    public TypedSharedPrefs chainSp;
    /**
     * 上报配置存储SP文件
     */
    public TypedSharedPrefs timeSp;

    public TraceStorage(Context context) {
        if (context != null) {
            // Only the application context is kept; with a null argument the field stays null and
            // storage is never opened.
            this.context = context.getApplicationContext();
        }
        AcLogUtil.d("AcIDTraceStorage", "init mContext not null=" + (this.context != null));
    }

    /**
     * 检查 chainSp
     */
    public final synchronized void checkChainSp() {
        if (chainSp == null) {
            if (context != null)
                chainSp = SpManager.getUnreliableEncryptedSp("SP_CHAIN", context);
        }
        AcLogUtil.d("AcIDTraceStorage", "checkChainSp mChainSp not null=" + (chainSp != null) + " mContext not null=" + (this.context != null));
    }

    /**
     * 检查 timeSp
     */
    public final synchronized void checkTimeSp() {
        if (timeSp == null) {
            if (context != null)
                timeSp = SpManager.getSp("SP_CHAIN_UPLOAD_CONFIG", context);
        }
        AcLogUtil.d("AcIDTraceStorage", "checkTimeSp mTimeSp not null=" + (timeSp != null) + " mContext not null=" + (this.context != null));
    }

    @Override
    public List<Chain> getTraceChainAll() {
        checkChainSp();
        List<Chain> chains = new ArrayList<>();
        if (chainSp == null) {
            AcLogUtil.d("AcIDTraceStorage", "getTraceChainAll mChainSp is null");
            return chains;
        }
        // Every entry in the file is treated as a candidate chain, keyed by trace id.
        Map<String, ?> keysValues = chainSp.getAll();
        if (keysValues == null) {
            AcLogUtil.d("AcIDTraceStorage", "getTraceChainAll storage cache is null");
            return chains;
        }
        for (Object chainString : keysValues.values()) {
            // Values that are not strings, or that fail to parse into a Chain, are skipped, so the
            // list can be shorter than the number of stored entries.
            if (chainString instanceof String) {
                Chain chain = JsonUtil.fromJson((String) chainString, Chain.class);
                if (chain != null) {
                    chains.add(chain);
                }
            }
        }
        AcLogUtil.d("AcIDTraceStorage", "getTraceChainAll storage cache size = " + chains.size());
        return chains;
    }

    @Override
    public long getTraceConfig(String key, long defaultValue) {
        checkTimeSp();
        if (timeSp == null || TextUtils.isEmpty(key)) {
            AcLogUtil.d("AcIDTraceStorage", "getTraceConfig mTimeSp or key is null");
            return defaultValue;
        }
        // Falls back to defaultValue when the key is missing; an empty key returns the default
        // before any lookup.
        long value = timeSp.get(key, defaultValue);
        AcLogUtil.d("AcIDTraceStorage", "getTraceConfig storage has cache,key=" + key + " value=" + value);
        return value;
    }

    @Override
    public void removeTraceChain(String traceId) {
        checkChainSp();
        if (chainSp == null || TextUtils.isEmpty(traceId)) {
            AcLogUtil.d("AcIDTraceStorage", "removeTraceChain mChainSp or traceId is null");
            return;
        }
        // Removing a trace id that is not stored has no effect on other chains.
        chainSp.remove(traceId);
        AcLogUtil.d("AcIDTraceStorage", "removeTraceChain chain has remove ,traceId" + traceId);
    }

    @Override
    public void removeTraceConfig(String key) {
        checkTimeSp();
        if (timeSp == null || TextUtils.isEmpty(key)) {
            AcLogUtil.d("AcIDTraceStorage", "removeTraceConfig mTimeSp or key is null");
            return;
        }
        timeSp.remove(key);
        AcLogUtil.d("AcIDTraceStorage", "removeTraceConfig removed,key=" + key);
    }

    @Override
    public void clearTraceChain() {
        checkChainSp();
        if (chainSp == null || context == null) {
            AcLogUtil.d("AcIDTraceStorage", "clearTraceChain mChainSp or mContext is null");
            return;
        }
        // Empties the whole chain file, unlike removeTraceChain, which drops a single entry.
        chainSp.clear(context);
        AcLogUtil.d("AcIDTraceStorage", "clearTraceChain chain has clear");
    }

    @Override
    public void saveTraceChain(Chain chain) {
        checkChainSp();
        if (chainSp == null || chain == null) {
            AcLogUtil.d("AcIDTraceStorage", "saveTraceChain mChainSp or chain is null");
            return;
        }
        // A second chain with the same trace id replaces the earlier one.
        chainSp.put(chain.getTraceId(), chain.toString());
        AcLogUtil.d("AcIDTraceStorage", "saveTraceChain chain has save,traceId" + chain.getTraceId());
    }

    @Override
    public void saveTraceConfig(String key, long value) {
        checkTimeSp();
        if (timeSp == null || TextUtils.isEmpty(key)) {
            AcLogUtil.d("AcIDTraceStorage", "saveTraceConfig mTimeSp or key is null");
            return;
        }
        timeSp.put(key, value);
        AcLogUtil.d("AcIDTraceStorage", "saveTraceConfig saved,key=" + key + " value=" + value);
    }
}

/*
 * Stores trace chains and numeric trace settings for the account SDK through the shared storage
 * helper, implementing the trace storage interface. A chain is saved as its trace id plus its
 * toString text. On reading, that text is parsed as JSON back into Chain objects, so a saved chain
 * only comes back if its toString output parses. Each method first checks the application context
 * and key or argument. When either is missing, the method logs the reason and does nothing or
 * returns the default.
 */
package com.platform.usercenter.account.sdk.open.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dalreren.perftest.JsonUtil;
import com.platform.usercenter.account.ams.interfaces.IAcTraceStorage;
import com.platform.usercenter.account.ams.trace.Chain;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceChain;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceConfig;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.ArrayList;
import java.util.List;

public class AcOpenTraceStorage implements IAcTraceStorage {
    private static final String TAG = AcOpenTraceStorage.class.getSimpleName();
    /**
     * Holds the application context rather than the caller's context, so this object may outlive
     * an Activity. It stays null when the constructor gets null, and then every method does
     * nothing or returns its default.
     */
    private Context mContext;

    public AcOpenTraceStorage(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        AcLogUtil.d(TAG, "init mContext not null=" + (mContext != null));
    }

    @Override
    public void clearTraceChain() {
        if (mContext == null) {
            AcLogUtil.d(TAG, "clearTraceChain mContext is null");
            return;
        }
        AcOpenStorageHelper.getInstance(mContext).clearTraceChain();
        AcLogUtil.d(TAG, "clearTraceChain chain has clear");
    }

    @Override
    public List<Chain> getTraceChainAll() {
        // Created before any checks, so callers always get a non-null list, which is empty when
        // there is no context or no stored rows.
        List<Chain> chainList = new ArrayList<>();
        if (mContext == null) {
            AcLogUtil.d(TAG, "getTraceChainAll mContext is null");
            return chainList;
        }
        List<AcOpenTraceChain> traceChainAll = AcOpenStorageHelper.getInstance(mContext).getTraceChainAll();
        if (traceChainAll == null) {
            AcLogUtil.d(TAG, "getTraceChainAll storage cache is null");
            return chainList;
        }
        // Each stored row is parsed on its own and rows for which fromJson yields null are
        // skipped, so the returned size can be smaller than the number of stored rows.
        for (AcOpenTraceChain traceChain : traceChainAll) {
            Chain chain = JsonUtil.fromJson(traceChain.getChainContent(), Chain.class);
            if (chain != null) {
                chainList.add(chain);
            }
        }
        AcLogUtil.d(TAG, "getTraceChainAll storage cache size = " + chainList.size());
        return chainList;
    }

    @Override
    public long getTraceConfig(String key, long defaultValue) {
        // An empty key, like a missing context or a key with no stored row, returns the caller's
        // default without an error; for example getTraceConfig("", 30) returns 30.
        if (mContext == null || TextUtils.isEmpty(key)) {
            AcLogUtil.d(TAG, "getTraceConfig mContext or key is null");
            return defaultValue;
        }
        AcOpenTraceConfig traceConfig = AcOpenStorageHelper.getInstance(mContext).getTraceConfig(key);
        if (traceConfig != null) {
            AcLogUtil.d(TAG, "getTraceConfig storage has cache,config=" + traceConfig.toString());
            return traceConfig.getConfigValue();
        }
        AcLogUtil.d(TAG, "getTraceConfig storage cache is null,key=" + key + " defaultValue=" + defaultValue);
        return defaultValue;
    }

    @Override
    public void removeTraceChain(String traceId) {
        if (mContext == null || TextUtils.isEmpty(traceId)) {
            AcLogUtil.d(TAG, "removeTraceChain mContext or traceId is null");
            return;
        }
        AcOpenStorageHelper.getInstance(mContext).removeTraceChain(traceId);
        AcLogUtil.d(TAG, "removeTraceChain chain has remove ,traceId" + traceId);
    }

    @Override
    public void removeTraceConfig(String key) {
        if (mContext == null || TextUtils.isEmpty(key)) {
            AcLogUtil.d(TAG, "removeTraceConfig mContext or key is null");
            return;
        }
        AcOpenStorageHelper.getInstance(mContext).removeTraceConfig(key);
        AcLogUtil.d(TAG, "removeTraceConfig removed,key=" + key);
    }

    @Override
    public void saveTraceChain(Chain chain) {
        if (mContext == null || chain == null) {
            AcLogUtil.d(TAG, "saveTraceChain mContext or chain is null");
            return;
        }
        // The row is keyed by the chain's trace id, which removeTraceChain later deletes by. Its
        // content is the chain's toString text, which getTraceChainAll parses back with JsonUtil.
        AcOpenTraceChain openTraceChain = new AcOpenTraceChain();
        openTraceChain.setTraceId(chain.getTraceId());
        openTraceChain.setChainContent(chain.toString());
        AcOpenStorageHelper.getInstance(mContext).saveTraceChain(openTraceChain);
        AcLogUtil.d(TAG, "saveTraceChain chain has save,traceId" + chain.getTraceId());
    }

    @Override
    public void saveTraceConfig(String key, long configValue) {
        // Empty keys are rejected here just as getTraceConfig rejects them, so no config is ever
        // stored under an empty key.
        if (mContext == null || TextUtils.isEmpty(key)) {
            AcLogUtil.d(TAG, "saveTraceConfig mContext or key is null");
            return;
        }
        AcOpenTraceConfig openTraceConfig = new AcOpenTraceConfig();
        openTraceConfig.setConfigKey(key);
        openTraceConfig.setConfigValue(configValue);
        AcOpenStorageHelper.getInstance(mContext).saveTraceConfig(openTraceConfig);
        AcLogUtil.d(TAG, "saveTraceConfig saved,config=" + openTraceConfig.toString());
    }
}

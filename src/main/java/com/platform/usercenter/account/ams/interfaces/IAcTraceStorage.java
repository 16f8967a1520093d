package com.platform.usercenter.account.ams.interfaces;

import com.platform.usercenter.account.ams.trace.Chain;

import java.util.List;

/**
 * Where AcChainManager keeps the trace chains that wait for upload and its upload bookkeeping.
 */
public interface IAcTraceStorage {
    List<Chain> getTraceChainAll();

    void saveTraceChain(Chain chain);

    void removeTraceChain(String traceId);

    void clearTraceChain();

    long getTraceConfig(String key, long defaultValue);

    void saveTraceConfig(String key, long value);

    void removeTraceConfig(String key);
}

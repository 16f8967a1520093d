/*
 * Reject handler that drops a chain entirely by removing its cache entry, keyed by trace id; a
 * null chain or cache makes it do nothing.
 */
package com.platform.account.webview.logreport.strategy.reject;

import androidx.annotation.Keep;

import com.dalreren.perftest.LogCache;
import com.dalreren.perftest.LogUtil;
import com.platform.account.webview.logreport.bean.Chain;

/**
 * @Description: 丢弃拒绝策略
 **/
@Keep
public class DiscardPolicy implements IRejectHandler {

    private static final String TAG = "DiscardPolicy";

    @Override
    public void reject(Chain chain, LogCache cache) {
        if (chain != null && cache != null) {
            String traceId = chain.getTraceId();
            // Only the cache changes; the chain object keeps its entries.
            cache.remove(traceId);
            LogUtil.log(TAG, "log chain discard from cache");
        }
    }
}

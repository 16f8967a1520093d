/*
 * Reject handler that keeps only the later entries of a chain. It rebuilds the chain from JSON,
 * drops the first half of the copy's entries and rewrites the cache entry under the same trace id.
 */
package com.platform.account.webview.logreport.strategy.reject;

import androidx.annotation.Keep;

import com.dalreren.perftest.LogCache;
import com.dalreren.perftest.LogUtil;
import com.platform.account.webview.logreport.bean.Chain;

import java.util.List;
import java.util.Map;

/**
 * @Description: 丢弃前半部分拒绝策略
 **/
@Keep
public class DiscardFirstHalfPolicy implements IRejectHandler {

    private static final String TAG = "DiscardFirstHalfPolicy";

    @Override
    public void reject(Chain chain, LogCache cache) {
        if (chain != null && cache != null) {
            // Works on a JSON copy, so the chain passed in is left untouched.
            Chain jsonChain = Chain.fromJson(Chain.toJson(chain));
            List<Map<String, String>> list = jsonChain.getList();
            int size = list.size();
            // Integer halving: 5 entries give mid 2, leaving 3; a single entry gives mid 0 and
            // nothing is removed.
            int mid = size / 2;
            if (mid > 0) {
                list.subList(0, mid).clear();
            }
            String traceId = chain.getTraceId();
            cache.remove(traceId);
            // The copy keeps the trace id, so this replaces the entry removed just above.
            cache.put(jsonChain.getTraceId(), Chain.toJson(jsonChain));
            LogUtil.log(TAG, "log chain discard first half from cache");
        }
    }
}

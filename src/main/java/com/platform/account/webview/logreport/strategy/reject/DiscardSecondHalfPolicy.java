/*
 * Reject handler that keeps the earlier entries of a chain. It removes the last half of a JSON
 * copy's entries and stores that copy in the cache under the original trace id.
 */
package com.platform.account.webview.logreport.strategy.reject;

import androidx.annotation.Keep;

import com.dalreren.perftest.LogCache;
import com.dalreren.perftest.LogUtil;
import com.platform.account.webview.logreport.bean.Chain;

import java.util.List;
import java.util.Map;

/**
 * @Description: 丢弃后半部分拒绝策略
 **/
@Keep
public class DiscardSecondHalfPolicy implements IRejectHandler {

    private static final String TAG = "DiscardSecondHalfPolicy";

    @Override
    public void reject(Chain chain, LogCache cache) {
        if (chain != null && cache != null) {
            // The copy is trimmed, not the chain passed in.
            Chain jsonChain = Chain.fromJson(Chain.toJson(chain));
            List<Map<String, String>> list = jsonChain.getList();
            int size = list.size();
            int mid = size / 2;
            // Removes mid items from the tail one at a time; with 5 entries mid is 2, so indexes 4
            // and 3 go and 3 entries remain.
            for (int i = 0; i < mid; i++) {
                // 丢弃掉后半段
                list.remove(list.size() - 1);
            }
            String traceId = chain.getTraceId();
            cache.remove(traceId);
            // The put follows the remove, and the copy's trace id matches, so the trimmed chain
            // takes the old entry's place.
            cache.put(jsonChain.getTraceId(), Chain.toJson(jsonChain));
            LogUtil.log(TAG, "log chain discard second half from cache");
        }
    }
}

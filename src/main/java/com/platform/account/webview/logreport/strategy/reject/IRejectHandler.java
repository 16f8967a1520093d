package com.platform.account.webview.logreport.strategy.reject;

import androidx.annotation.Keep;

import com.dalreren.perftest.LogCache;
import com.platform.account.webview.logreport.bean.Chain;

/**
 * @Description: 日志链拒绝策略接口
 **/
@Keep
public interface IRejectHandler {


    /**
     * 日志拒绝处理
     * @param chain 原始日志链
     * @param cache 日志缓存
     */
    void reject(Chain chain, LogCache cache);
}

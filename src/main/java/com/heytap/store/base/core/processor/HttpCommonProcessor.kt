/*
 * Chains the shared response processors in this order: response parsing, token-error event,
 * access-token retry, version update, then two TransferFactory transfers.
 */
package com.heytap.store.base.core.processor

import com.heytap.store.base.core.rx.RxFilter
import com.dalreren.perftest.InterceptingTransformer
import com.dalreren.perftest.TransferFactory
import io.reactivex.Observable

/**
 * 公共拦截器，集合OnePlus全套公共拦截器
 *
 */
internal class HttpCommonProcessor<T> : InterceptingTransformer<T> {
    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        // The access-token retry resubscribes its upstream, so a retry reruns the source and the
        // two stages above it.
        return observable
            .compose(RxFilter.mallResProcessor())
            .compose(RxFilter.tokenErrorProcessor())
            .compose(RxFilter.accessTokenRetryProcessor())
            .compose(RxFilter.mustUpdateVersionProcessor())
            .compose(TransferFactory.createDefaultTransfer())
            .compose(TransferFactory.createAlternateTransfer())
    }
}

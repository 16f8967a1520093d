/*
 * Applies the same processor chain as HttpCommonProcessor in the same order, but stops after the
 * default transfer and leaves out the alternate transfer.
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
internal class HttpCommonWithoutToastProcessor<T> : InterceptingTransformer<T> {
    /**
     * Errors raised by the earlier stages reach the token-retry and version stages below them.
     */
    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable
            .compose(RxFilter.mallResProcessor())
            .compose(RxFilter.tokenErrorProcessor())
            .compose(RxFilter.accessTokenRetryProcessor())
            .compose(RxFilter.mustUpdateVersionProcessor())
            .compose(TransferFactory.createDefaultTransfer())
    }
}

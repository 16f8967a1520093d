/*
 * Watches a stream for the authorization exception and posts the token-error event on RxBus with
 * an empty payload.
 */
package com.heytap.store.base.core.processor

import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.rxbus.RxBus
import com.dalreren.perftest.InterceptingTransformer
import io.reactivex.Observable

/**
 * OnePlus 用户授权失败时发送 token 错误事件的处理器
 *
 */
class HttpUserTokenErrorProcessor<T> : InterceptingTransformer<T> {
    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        // doOnError only observes, so the error still reaches downstream stages and subscribers.
        return observable.doOnError { e ->
            if (e is Errors.OnePlusAuthorizationException) {
                RxBus.get().sendEvent("rx_event_token_error", "")
            }
        }
    }
}

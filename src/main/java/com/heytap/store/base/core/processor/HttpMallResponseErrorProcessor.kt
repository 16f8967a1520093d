/*
 * Keeps only HttpMallResponse items and runs them through the global error processor. Any response
 * whose ret is not 1 becomes an API error built from its error code and message.
 */
package com.heytap.store.base.core.processor

import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.http.error.ErrorUtils
import com.dalreren.perftest.InterceptingTransformer
import com.dalreren.perftest.TransferFactory
import io.reactivex.Observable

/**
 * HttpMallResponse中ret的错误拦截器，会从HttpMallResponse中解析出对应的data
 *
 */
class HttpMallResponseErrorProcessor<T> : InterceptingTransformer<T> {
    companion object{
        private const val SUCCESS = 1
        private const val ERROR  = 0
    }

private fun onResponseErrorInterceptor(response: HttpMallResponse<*>) : Observable<HttpMallResponse<*>> {
    // Only ret == 1 succeeds, and 0 or any other value becomes an error. On success the whole
    // response is emitted, not its data.
    return if (response.ret == SUCCESS) {
        Observable.just(response)
    } else {
        Observable.error(ErrorUtils.toApiError(response.errCode, response.errMsg))
    }
}

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        // Items that are not HttpMallResponse are dropped by the filter rather than failing, and
        // the last map casts back to T unchecked.
        return observable.filter { it is HttpMallResponse<*> }
            .map { it as HttpMallResponse<*> }
            .compose(TransferFactory.wrapTransfer(HttpGlobalErrorProcessor()))
            .flatMap { response -> onResponseErrorInterceptor(response) }
            .map { it as T }
    }
}

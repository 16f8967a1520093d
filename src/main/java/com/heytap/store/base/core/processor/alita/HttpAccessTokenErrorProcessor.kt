/*
 * Turns responses that carry an error value into stream errors. Each response first passes through
 * the global error processor and the default transfer, in that order. Then flatMap either re-emits
 * the response unchanged or replaces it with an ApiException built from its error and description.
 */
package com.heytap.store.base.core.processor.alita

import com.heytap.store.base.core.bean.BaseResponse
import com.heytap.store.base.core.http.error.ErrorUtils
import com.heytap.store.base.core.processor.HttpGlobalErrorProcessor
import com.dalreren.perftest.InterceptingTransformer
import io.reactivex.Observable
import com.dalreren.perftest.TransferFactory

/**
 * Access Token 全局性错误异常处理
 */
internal class HttpAccessTokenErrorProcessor<T: BaseResponse> :
    InterceptingTransformer<T> {

    override fun applyInterceptor(observable:  Observable<T>): Observable<T> {
        return observable.compose(TransferFactory.wrapTransfer(HttpGlobalErrorProcessor()))
            .compose(TransferFactory.createDefaultTransfer())
            .flatMap { response ->
                onResponseErrorInterceptor(response)
            }
    }

    /**
     * A response with an empty error is passed on as is. Any other value ends the stream with the
     * mapped exception, so onNext never receives a failed response.
     */
    private fun onResponseErrorInterceptor(response:T): Observable<T> {
        val error = response.error
        return if (error.isEmpty()) {
            Observable.just<T>(response)
        } else {
            val apiException = ErrorUtils.toApiError(error, response.errorDescription)
            Observable.error<T>(apiException)
        }
    }

}

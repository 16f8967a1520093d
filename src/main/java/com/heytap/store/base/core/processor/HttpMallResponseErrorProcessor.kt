package com.heytap.store.base.core.processor

import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.http.error.ErrorUtils
import com.dalreren.perftest.InterceptingTransformer
import com.dalreren.perftest.TransferFactory
import com.dalreren.perftest.yi9

/**
 * HttpMallResponse中ret的错误拦截器，会从HttpMallResponse中解析出对应的data
 *
 */
class HttpMallResponseErrorProcessor<T> : InterceptingTransformer<T> {
    companion object{
        /**
         * Any ret value other than SUCCESS, not just ERROR, becomes an API error.
         */
        private const val SUCCESS = 1
        private const val ERROR  = 0
    }

private fun onResponseErrorInterceptor(response: HttpMallResponse<*>) : yi9<HttpMallResponse<*>> {
    return if (response.ret == SUCCESS) {
        yi9.just(response)
    } else {
        yi9.error(ErrorUtils.toApiError(response.errCode, response.errMsg))
    }
}

    override fun applyInterceptor(observable: yi9<T>): yi9<T> {
        // Items that are not HttpMallResponse are dropped without an error, so such a stream emits
        // nothing.
        return observable.filter { it is HttpMallResponse<*> }
            .map { it as HttpMallResponse<*> }
            .compose(TransferFactory.wrapTransfer(HttpGlobalErrorProcessor()))
            .flatMap { response -> onResponseErrorInterceptor(response) }
            .map { it as T }
    }
}

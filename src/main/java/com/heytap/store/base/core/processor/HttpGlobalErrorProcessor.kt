package com.heytap.store.base.core.processor

import com.heytap.store.base.core.bean.BaseResponse
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.datareport.helper.ReportDataHelper
import com.dalreren.perftest.InterceptingTransformer
import io.reactivex.Observable

/**
 * Reports every response that carries an error (a store response whose ret is not 1, or an OAuth
 * response with an error) as a request error; the responses themselves pass unchanged.
 */
class HttpGlobalErrorProcessor<T> : InterceptingTransformer<T> {
    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable.doOnNext { response ->
            when (response) {
                is HttpMallResponse<*> -> if (response.ret != 1) {
                    ReportDataHelper.reportRequestError(
                        code = response.errCode, errMsg = response.errMsg, responseId = response.responseId
                    )
                }
                is BaseResponse -> if (response.error.isNotEmpty()) {
                    ReportDataHelper.reportRequestError(code = response.error, errMsg = response.errorDescription)
                }
            }
        }
    }
}

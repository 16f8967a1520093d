package com.heytap.store.base.core.processor

import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.service.IAppService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.dalreren.perftest.InterceptingTransformer
import com.dalreren.perftest.pq
import com.dalreren.perftest.yi9

/**
 * App版本更新的处理器
 *
 */
internal class AppVersionMustUpdateProcessor<T> : InterceptingTransformer<T> {

    override fun applyInterceptor(observable: yi9<T>): yi9<T> {
        // Errors are observed on the scheduler from pq.a() before the service is called.
        return observable.observeOn(pq.a())
            .doOnError { error ->
                if (error is Errors.OnePlusAppVersionException) {
                   // The service lookup may return null, in which case the error is passed on
                   // without handling.
                   val appService = HTAliasRouter.instance.getService(IAppService::class.java)
                   appService?.handleOnePlusVersionException()
                }
            }
            .retryWhen { errors ->
                errors.flatMap { error ->
                    if (error is Errors.OnePlusAppVersionException ) {
                        // The version error is swapped for one that is not shown as a toast, so
                        // later toast handling stays quiet; retryWhen never retries here because
                        // every error becomes a terminal error.
                        return@flatMap yi9.error<Any>(
                            Errors.OnePlusNotShowToastException("",""))
                    } else {
                        return@flatMap yi9.error<Any>(error)
                    }
                }
            }
    }
}

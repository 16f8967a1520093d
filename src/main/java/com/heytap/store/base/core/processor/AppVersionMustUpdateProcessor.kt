/*
 * Moves a stream onto the main thread and lets the app service react to a forced version-update
 * error. It then replaces that error with a no-toast error, so the failure still ends the stream.
 */
package com.heytap.store.base.core.processor

import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.service.IAppService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.dalreren.perftest.InterceptingTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

/**
 * App版本更新的处理器
 *
 */
internal class AppVersionMustUpdateProcessor<T> : InterceptingTransformer<T> {

    /**
     * doOnError comes before retryWhen, so the service sees the original version exception before
     * it is swapped.
     */
    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        // Errors are observed on the scheduler from AndroidSchedulers.mainThread() before the service is called.
        return observable.observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                if (error is Errors.OnePlusAppVersionException) {
                   val appService = HTAliasRouter.instance.getService(IAppService::class.java)
                   appService?.handleOnePlusVersionException()
                }
            }
            .retryWhen { errors ->
                errors.flatMap { error ->
                    if (error is Errors.OnePlusAppVersionException ) {
                        // Every branch returns an error, so retryWhen never resubscribes. It only
                        // rewrites the version exception as a no-toast exception with empty
                        // strings, and passes other errors through unchanged.
                        return@flatMap Observable.error<Any>(
                            Errors.OnePlusNotShowToastException("",""))
                    } else {
                        return@flatMap Observable.error<Any>(error)
                    }
                }
            }
    }
}

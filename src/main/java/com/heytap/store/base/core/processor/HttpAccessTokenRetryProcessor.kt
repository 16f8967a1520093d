/*
 * Retries a stream when an error marks the access token as expired, either by its type or by the
 * app service's own check, by requesting a new token before resubscribing. The timestamp and
 * counter live on the instance, so streams sharing one processor also share the throttle and the
 * retry budget.
 */
package com.heytap.store.base.core.processor

import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.service.IAppService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.dalreren.perftest.InterceptingTransformer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * OnePlus AccessToken 过期，需要重新获取的处理器
 *
 */
class HttpAccessTokenRetryProcessor<T>
    constructor(
        private var maxRetryCount: Int = 10,
        private var maxRetryInterval: Long = 1000L) :
    InterceptingTransformer<T> {

    private var lastRetryTimestamp = 0L

    private var currentRetryCount = 0

    /**
     * With no app service this returns not expired, so only the exception type can start a retry.
     */
    private fun isTokenExpired(): Boolean {
        val appService = HTAliasRouter.instance.getService(IAppService::class.java)
        return appService?.isAccessTokenExpired() ?: false
    }

    private fun filterTokenExpiredError(throwable: Throwable): Observable<*>  {
        val isTokenExpiredError =  throwable is Errors.OnePlusAccessTokenException

        if ( isTokenExpiredError || isTokenExpired()) {
            val currentTimesamp = System.currentTimeMillis()
            // An error within maxRetryInterval of the last token request resubscribes after a
            // timer, without counting. For example, 300 ms after that request the timer waits 1000
            // - 300 = 700 ms.
            if ((currentTimesamp - lastRetryTimestamp) < maxRetryInterval) {
                // 在短时间内尝试不止一次，需要等待一段时间
                return Observable.timer(1000 - (currentTimesamp - lastRetryTimestamp), TimeUnit.MILLISECONDS)
            } else {
                // The first token request is not counted. Each later spaced request adds one, so
                // with the default of 10 the tenth such error ends the stream with that error.
                if (lastRetryTimestamp != 0L) {
                    currentRetryCount += 1
                    if (currentRetryCount >= maxRetryCount) {
                        return Observable.error<Any>(throwable)
                    }
                }

                lastRetryTimestamp = System.currentTimeMillis();
                // 请求一次AppToken之后才会进行请求重试
                val appService = HTAliasRouter.instance.getService(IAppService::class.java)
                // The source is resubscribed once the token request emits; if no service is found,
                // the original error ends the stream without a retry.
                return appService?.getAccessTokenFromApi() ?: Observable.error<Any>(throwable)
            }
        } else {
            // Errors unrelated to the token end the stream unchanged.
            return Observable.error<Any>(throwable)
        }
    }

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return Observable.wrap(observable)
            .retryWhen { errors -> errors.flatMap { error -> filterTokenExpiredError(error)} }
    }
}

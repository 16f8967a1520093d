/*
 * Runs a suspending API call on the IO dispatcher and turns anything it throws into an ApiResult,
 * so callers get a result rather than an exception. Unauthorized and deactivated-user errors first
 * trigger their own handlers, then go through the same conversion.
 */
package com.oplus.community.common.net.util

import com.dalreren.perftest.ApiResult
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Logger
import com.oplus.community.common.net.error.CommonApiException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun <T> commonApiDefaultCall(
    call: suspend CoroutineScope.() -> ApiResult<T>
): ApiResult<T> {
    return withContext(DispatcherProvider.io()) {
        try {
            call()
        } catch (t: Throwable) {
            Logger.d("commonApiDefaultCall", "commonApiDefaultCall request error", t)
            // The two checks are independent ifs, so an exception matching both types would run
            // both handlers.
            if (t is UnauthorizedException) {
                t.handleUnauthorized()
            }
            if (t is UserDeactivatedException) {
                t.handleDeactivated()
            }
            // Every caught Throwable, including the two handled kinds, ends as the result built by
            // CommonApiException.fromThrowable.
            CommonApiException.fromThrowable(t).toResult()
        }
    }
}

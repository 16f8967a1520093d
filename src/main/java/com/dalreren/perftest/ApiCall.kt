/*
 * Declares a cloneable typed call that runs synchronously through execute, which may throw
 * CommunityException, or asynchronously through enqueue with an ApiCallback.
 */
package com.dalreren.perftest

import com.oplus.community.common.net.error.CommunityException
import okhttp3.Request
import retrofit2.Response

interface ApiCall<T> : Cloneable {
    fun request(): Request
    @Throws(CommunityException::class)
    fun execute(): Response<T>
    fun enqueue(callback: ApiCallback<T>)
    fun cancel()
    fun isExecuted(): Boolean
    fun isCanceled(): Boolean
}

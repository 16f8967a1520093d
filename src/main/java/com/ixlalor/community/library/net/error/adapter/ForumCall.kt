/*
 * Declares the call type service methods return for ErrorHandlerCallAdapterFactory to wrap.
 * execute throws ForumException, while enqueue reports through ForumCallback.
 */
package com.ixlalor.community.library.net.error.adapter

import com.ixlalor.community.library.net.error.ForumException
import retrofit2.Response

/**
 * 包装[retrofit2.Call]的execute和enqueue两个方法
 *
 */
interface ForumCall<T> : Cloneable {
    fun cancel()

    @Throws(ForumException::class)
    fun execute(): Response<T>

    fun enqueue(callback: ForumCallback<T>)
}

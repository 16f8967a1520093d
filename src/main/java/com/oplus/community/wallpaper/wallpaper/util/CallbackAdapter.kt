/*
 * Bridges ResultCallback to a suspended coroutine: onComplete resumes it with the result, and
 * onException makes it throw that exception.
 */
package com.oplus.community.wallpaper.wallpaper.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CallbackAdapter<T>(private val continuation: CancellableContinuation<T>) : ResultCallback<T> {
    override fun onComplete(result: T) {
        continuation.resume(result)
    }

    override fun onException(e: Exception) {
        continuation.resumeWithException(e)
    }
}

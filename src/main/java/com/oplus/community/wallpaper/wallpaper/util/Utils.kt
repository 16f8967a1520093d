/*
 * Turns a callback API into a suspend call: block runs on the main dispatcher with a
 * CallbackAdapter that returns its result or throws.
 */
package com.oplus.community.wallpaper.wallpaper.util

import com.dalreren.perftest.DispatcherProvider
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun <T> awaitCallback(block: (ResultCallback<T>) -> Unit): T {
    return withContext(DispatcherProvider.main()) {
        suspendCancellableCoroutine { continuation ->
            block.invoke(CallbackAdapter(continuation))
        }
    }
}

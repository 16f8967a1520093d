/*
 * Lets WebView JavaScript answer native yes/no requests by id. Native code registers a callback
 * and passes the returned id to the page. The script later calls sendBooleanValue with that id,
 * and the matching callback runs once on the main thread.
 */
package com.dalreren.perftest

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.RestrictTo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CallbackBridge {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val callbacks = ConcurrentHashMap<Long, BooleanCallback>()
    private val requestCounter = AtomicLong(0)

    /**
     * Ids come from an atomic counter starting at 1, so concurrent registrations never share an
     * id.
     */
    fun registerCallback(callback: BooleanCallback): Long {
        val id = requestCounter.incrementAndGet()
        callbacks[id] = callback
        return id
    }

    @JavascriptInterface
    fun sendBooleanValue(requestId: Long, value: Boolean) {
        // JavaScript interface calls do not arrive on the main thread, so the callback is posted
        // to it.
        mainHandler.post { invokeCallback(requestId, value) }
    }

    private fun invokeCallback(requestId: Long, value: Boolean) {
        // Removing before invoking makes each callback fire at most once. An unknown or repeated
        // id finds nothing and is ignored.
        callbacks.remove(requestId)?.accept(value)
    }
}

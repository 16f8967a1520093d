package com.ixlalor.community.bus.internal

import android.util.Log
import androidx.lifecycle.Observer

internal class ObserverWrapper<T>(
    private val observer: Observer<T>,
    private var ignoreSticky: Boolean
) : Observer<T> {
    private val tag: String = "ObserverWrapper"

    /**
     * Exceptions thrown by the wrapped observer are logged and swallowed, so one failing observer
     * cannot break delivery to the rest.
     */
    override fun onChanged(t: T) {
        // The first delivery is the value replayed on registration; skip it once when asked to
        if (ignoreSticky) {
            // Cleared after the first call, so every later value is passed on.
            ignoreSticky = false
        } else try {
            observer.onChanged(t)
        } catch (e: Exception) {
            Log.e(tag, null, e)
        }
    }
}

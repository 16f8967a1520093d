/*
 * Wraps an observer so that, on request, the first value delivered is dropped, and so that an
 * exception from the observer is logged instead of being passed back to the dispatcher.
 */
package com.oplus.community.bus.internal

import android.util.Log
import androidx.lifecycle.Observer

class ObserverWrapper<T> internal constructor(
    private val observer: Observer<T>,
    private var ignoreSticky: Boolean
) : Observer<T> {
    private val tag: String = "ObserverWrapper"

    override fun onChanged(t: T) {
        // The flag is cleared on the first call, so only one value is ever skipped.
        if (ignoreSticky) {
            ignoreSticky = false
            return
        }
        try {
            observer.onChanged(t)
        } catch (e: Exception) {
            Log.e(tag,null, e);
        }
    }
}

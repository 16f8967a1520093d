/*
 * Holds a nullable Context and tells registered listeners when one is set. A listener added after
 * setContext is called at once with the current value. clearContext drops the value without
 * notifying anyone.
 */
package com.dalreren.perftest

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextProvider3 {
    private val listeners = CopyOnWriteArraySet<ContextAvailableListener>()
    @Volatile var context: Context? = null
        private set

    fun addListener(listener: ContextAvailableListener) {
        val appContext = context
        if (appContext != null) {
            listener.onContextAvailable(appContext)
        }
        listeners.add(listener)
    }

    fun clearContext() {
        context = null
    }

    fun removeListener(listener: ContextAvailableListener) {
        listeners.remove(listener)
    }

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }
}

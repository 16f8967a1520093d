package com.dalreren.perftest

import android.content.ComponentCallbacks
import android.content.res.Configuration

/**
 * Forwards only configuration changes to the callback; low-memory calls are ignored.
 */
internal class ConfigurationListener(
    private val callback: (Configuration) -> Unit
) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        callback.invoke(newConfig)
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}
}

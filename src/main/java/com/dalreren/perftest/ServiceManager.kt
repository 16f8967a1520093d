package com.dalreren.perftest

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
internal object ServiceManager {
    /**
     * init must run before serviceCreator is read, or access throws.
     */
    lateinit var serviceCreator: ServiceCreator

    fun init(context: Context, config: AppConfigHolder2) {
        serviceCreator = ServiceCreator.newInstance(context, config)
    }

    fun stop() {
        // Calling stop before init is a no-op.
        if (this::serviceCreator.isInitialized)
            serviceCreator.shutdown()
    }
}

/*
 * Holds one process-wide ServiceCreator: init must run before serviceCreator is read, and stop
 * shuts down the OkHttp dispatcher's executor only when init has already run.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.content.Context
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.ServiceCreator

@SuppressLint("StaticFieldLeak")
internal object ServiceManager {
    lateinit var serviceCreator: ServiceCreator

    fun init(context: Context, config: AppConfig) {
        serviceCreator = ServiceCreator.getOrCreate(context, config)
    }

    fun stop() {
        if (this::serviceCreator.isInitialized)
            serviceCreator.okHttpClient.dispatcher.executorService.shutdown()
    }
}

package com.dalreren.perftest

import android.app.Application
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.initializer.ApplicationInitializerCreator
import com.ixlalor.store.datastore.EasyDataStore

/**
 * Opens the SDK's settings store (region, country, tokens, caches), which everything after reads.
 */
class ConfigInitializer : ApplicationInitializer {

    override fun initialize(application: Application) {
        // DataStore allows one instance per file in a process, so the store is opened once.
        if (!opened) {
            opened = true
            EasyDataStore.init(application)
        }
    }

    companion object : ApplicationInitializerCreator<ConfigInitializer> {
        @Volatile
        private var opened = false

        override fun createInitializer(parameter: Map<String, Any?>): ConfigInitializer = ConfigInitializer()
    }
}

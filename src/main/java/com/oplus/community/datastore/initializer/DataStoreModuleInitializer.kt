/*
 * Hands the application context to ContextProvider when androidx.startup calls create; having no
 * dependencies, it can run before code that reads that context.
 */
package com.oplus.community.datastore.initializer

import android.content.Context
import androidx.startup.Initializer
import com.dalreren.perftest.ContextProvider

/**
 * initializer初始化.
 *
 */
class DataStoreModuleInitializer : Initializer<Unit> {

    /**
     * 初始化.
     */
    fun init(context: Context) {
        ContextProvider.init(context)
    }

    override fun create(context: Context) {
        init(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    companion object
}

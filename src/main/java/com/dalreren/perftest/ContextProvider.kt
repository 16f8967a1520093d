package com.dalreren.perftest

import android.content.Context

/**
 * The application context for code that is not handed one; set once at start-up by
 * DataStoreModuleInitializer.
 */
object ContextProvider {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = appContext

    fun provideContext(): Context = appContext
}

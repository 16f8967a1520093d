package com.dalreren.perftest

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * The application context of the media picker (microfiche), set once by its start-up initializer
 * (MicroficheAppInitializer) before any picker screen or query runs.
 */
@SuppressLint("StaticFieldLeak")
object AppContext {
    private var appContext: Context? = null

    val context: Context
        get() = appContext ?: error("AppContext is not initialized: MicroficheAppInitializer has not run")

    /** The application, for the callers that need it rather than a context. */
    val application: Application
        get() = context as Application

    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
    }
}

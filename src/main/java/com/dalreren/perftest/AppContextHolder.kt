package com.dalreren.perftest

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application context of the account SDK's verification, set by its start (the verify
 * service's init) before any verify screen or request runs.
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    @JvmStatic
    lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }
}

package com.heytap.store.platform.tools

import android.annotation.SuppressLint
import android.app.Application

/**
 * Holds the application for the store SDK's utilities. Before [init] runs, the process's current
 * application is looked up through ActivityThread.
 */
object ContextGetterUtils {

    private var application: Application? = null

    val app: Application
        @JvmName("app") get() = getApp()

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getApp(): Application {
        application?.let { return it }
        val current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        application = current
        return current
    }
}

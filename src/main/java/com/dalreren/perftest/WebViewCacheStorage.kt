package com.dalreren.perftest

import android.content.Context
import java.io.File

/** The folder under the app's files where the web pages' offline cache is unpacked. */
object WebViewCacheStorage {
    private const val DIR_NAME = "web_cache"

    @Volatile
    private var root: File? = null

    fun init(context: Context) {
        root = File(context.applicationContext.filesDir, DIR_NAME).apply { mkdirs() }
    }

    /** The cache's root folder; init must have run. */
    val directory: File
        get() = checkNotNull(root) { "WebViewCacheStorage.init has not run" }
}

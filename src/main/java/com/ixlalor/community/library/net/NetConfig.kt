/*
 * Holds the app name and version used for the User-Agent, plus network settings read by
 * ServiceCreator. The timeouts are shared millisecond constants.
 */
package com.ixlalor.community.library.net

import java.util.concurrent.TimeUnit

class NetConfig internal constructor(private val appName: String,
                                                 private val versionName: String,
                                                 private val versionCode: Int) {
    /**
     * Must be assigned before ServiceCreator.feedbackLogUploadService is first read, or the
     * lateinit access throws.
     */
    lateinit var feedbackUploadLogUrl: String
    var isInlandSignEnabled = false
        private set
    private var userAgent: String? = null

    fun getUserAgent(): String? {
        if (userAgent == null) {
            // Built once, e.g. "App/1.2_12", and cached for later calls.
            userAgent = appName + "/" + versionName + "_" + versionCode
        }
        return userAgent
    }

    companion object {
        val connectTimeoutMillis = TimeUnit.SECONDS.toMillis((15)).toInt()
        val readTimeoutMillis = TimeUnit.SECONDS.toMillis((30)).toInt()
        val writeTimeoutMillis = TimeUnit.SECONDS.toMillis((30)).toInt()
    }
}

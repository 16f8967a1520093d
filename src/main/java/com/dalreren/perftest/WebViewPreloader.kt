/*
 * Starts WebView asynchronously at most once per process, and only in the app's main process, on a
 * single-thread executor. Two flags guard initialize: startUpRequested blocks repeat calls while
 * start-up is pending, and the completion callback sets initialized.
 */
package com.dalreren.perftest

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import androidx.annotation.OptIn
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig
import androidx.webkit.WebViewStartUpResult
import java.util.concurrent.Executors

object WebViewPreloader {

    private const val TAG = "WebViewPreloadManager"

    private var initialized = false

    private var startUpRequested = false

    private val startUpExecutor by lazy { Executors.newSingleThreadExecutor() }



    @OptIn(WebViewCompat.ExperimentalAsyncStartUp::class)
    fun initialize(context: Context) {
        if (initialized || startUpRequested) return
        if (!isMainProcess(context)) {
            Log.d(TAG, "Skipping WebView initialization in non-main process")
            return
        }

        val config = WebViewStartUpConfig.Builder(startUpExecutor)
            .setShouldRunUiThreadStartUpTasks(true).build()

        // Set before the start-up call, not in its callback, so a second initialize during pending
        // start-up returns early.
        startUpRequested = true
        try {
            WebViewCompat.startUpWebView(context.applicationContext, config) { startUpData ->
                onPreloadComplete(startUpData)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to preload WebView", e)
            // Cleared after an exception so that a later initialize call can retry.
            startUpRequested = false
        }
    }

    private fun onPreloadComplete(startUpData: WebViewStartUpResult) {
        initialized = true
    }

    private fun isMainProcess(context: Context): Boolean {
        return currentProcessName(context) == context.packageName
    }

    private fun currentProcessName(context: Context): String {
        val pid = Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        manager?.runningAppProcesses?.forEach { process ->
            if (process.pid == pid) {
                return process.processName
            }
        }
        // Returned when the activity service is missing or no entry matches the pid, so such a
        // process is treated as the main one.
        return context.packageName
    }

    fun isInitialized(): Boolean = initialized
}

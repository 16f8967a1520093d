/*
 * An app-startup initializer that starts the WebView preloader, but only in the main process. The
 * process counts as main when its name equals the package name. getProcessName looks for this pid
 * in the running app processes and falls back to the package name when there is no match, so an
 * unmatched process is treated as main. Initialization errors are logged, not thrown.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import androidx.startup.Initializer
import com.dalreren.perftest.WebViewPreloader as WebViewPreloadManager

/**
 * WebView预热器
 */
class WebViewPreloadInitializer : Initializer<Any> {
    companion object {
        private const val TAG = "WebViewPreloadInitializer"
    }

    override fun create(context: Context) {
        initWebView(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // The list is empty, so no other initializer has to run first.
        return ArrayList()
    }

    /**
     * 获取当前进程名称
     */
    private fun getProcessName(context: Context): String {
        val myPid = Process.myPid()
        // If the service is not an ActivityManager, the cast gives null and the scan is skipped,
        // which leads to the package-name fallback.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.let {
            it.runningAppProcesses?.forEach { processInfo ->
                if (processInfo.pid == myPid) {
                    // This return leaves getProcessName itself, not only the forEach lambda.
                    return processInfo.processName
                }
            }
        }
        return context.packageName
    }

    /**
     * 检查是否为主进程
     */
    private fun isMainProcess(context: Context): Boolean{
        val processName = getProcessName(context)
        return processName == context.packageName
    }

    /**
     * 初始化WebView预加载管理器和WebView
     */
    fun initWebView(context: Context) {
        // 检查是否在主进程中运行
        if (!isMainProcess(context)) {
            Log.d(TAG, "Skipping WebView initialization in non-main process")
            return
        }

        try {
            WebViewPreloadManager.initialize(context)
            Log.d(TAG, "WebViewPreloadManager initialize")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize WebView preload", e)
        }
    }
}

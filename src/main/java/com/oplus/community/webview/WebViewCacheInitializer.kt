/*
 * Sets up the web view cache at app startup through an androidx.startup Initializer, in the main
 * process only. It prepares cache storage, then builds an interceptor that adds json, drops swf
 * and leaves URL decisions to WebViewCache.shouldIntercept, and registers it with WebCacheManager.
 * Full initialization follows only when agreements are disabled or one was accepted.
 */
package com.oplus.community.webview

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.dalreren.perftest.AppConfigHolder2 as AppConfigHolder
import androidx.startup.Initializer
import com.dalreren.perftest.FileExtensionFilter
import com.dalreren.perftest.WebViewCacheInterceptor
import com.dalreren.perftest.WebCacheManager
import com.dalreren.perftest.ResourceFilter
import com.dalreren.perftest.WebViewCacheStorage
import com.oplus.community.datastore.DataStore

internal class WebViewCacheInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        context.initWebViewCache()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    fun Context.initWebViewCache() {
        if (!isMainProcess(this)) return
        WebViewCacheStorage.init(this)
        WebViewCacheInterceptor.Builder(this).apply {
            setConfig(FileExtensionFilter().apply {
                addExtension("json").removeExtension("swf")
            })
            setResourceFilter(UrlInterceptor())
        }.also { WebCacheManager.instance?.register(it) }

        // The early return needs all three conditions, so accepting either the user agreement or
        // the basic-function agreement is enough to continue.
        if (
            !AppConfigHolder.isAgreementDisabled() &&
            !DataStore.getPreference("key_agreed_user_agreement_v2", false) &&
            !DataStore.getPreference("key_agreed_basic_function_v2", false)
        ) return

        WebViewCache.initialize(this)
    }

    private fun isMainProcess(
        context: Context
    ): Boolean {
        val processName = currentProcessName(context)
        val mainName = context.packageName
        return processName == mainName
    }

    private fun currentProcessName(context: Context): String {
        val pid = Process.myPid()
        val am = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
        val processes = am?.runningAppProcesses
        // If the service, the process list or a matching pid is missing, the name falls back to
        // packageName, so the process counts as main.
        return processes?.firstOrNull { it.pid == pid }?.processName ?: context.packageName
    }

    private class UrlInterceptor internal constructor() : ResourceFilter {
        override fun interceptor(url: String?): Boolean =
            WebViewCache.shouldIntercept(url)
    }

    companion object
}

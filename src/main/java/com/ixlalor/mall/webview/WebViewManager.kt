/*
 * Prefetches HTML pages and the .css and .js files they link to over OkHttp on a background
 * HandlerThread, and keeps bodies, headers and MIME types in memory so interceptRequest can answer
 * a WebView from that cache. URLs enter through preload or preloadUrls; until a one-time cookie
 * refresh finishes they wait in pendingUrls, then queueCertifiedUrls turns them into certified
 * URLs and enqueueLoads hands them to the handler, which drains loadQueue one URL per message
 * through requestContent and downloadContent. Each fetched page is scanned by loadSubResources for
 * linked files, which are fetched without a callback. pause and resume gate the work: downloads
 * reached while paused are parked in pendingUrls and requeued on resume. A separate stack holds
 * reusable WebViews for obtainWebView, releaseWebView and destroyWebView.
 */
package com.ixlalor.mall.webview

import android.content.MutableContextWrapper
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.heytap.store.base.core.util.doAsync
import com.heytap.store.base.core.util.postDelayed
import com.heytap.store.base.core.util.runOnUiThread
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.dalreren.perftest.UrlNormalizer
import com.ixlalor.app.service.IAppService

import java.io.ByteArrayInputStream
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

import kotlin.Pair

import okhttp3.OkHttpClient
import okhttp3.Request

object WebViewManager {

    private const val TAG = "WebViewManager"
    /**
     * Shared dedupe set for page and sub-resource URLs; add returns false for a repeat, so each
     * URL is queued or fetched at most once until the delayed wipe in preloadUrls clears it.
     */
    private val seenUrls: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var client: OkHttpClient? = null
    private var webViewPoolSize = 0
    /**
     * Keyed by the exact URL string that was downloaded, so a lookup hits only an identical
     * string; 20 is an initial capacity, not a size limit.
     */
    private val contentCache: ConcurrentHashMap<String, ByteArray> = ConcurrentHashMap(20)
    /**
     * Holds the flattened headers and MIME type for the same keys as contentCache.
     */
    private val responseInfo: ConcurrentHashMap<String, Pair<Map<String, String>, String>> = ConcurrentHashMap()
    private val subResourceSuffixes = listOf(".css", ".js")
    private var paused: Boolean = false
    /**
     * Guarded by synchronizing on the list itself; holds URLs given before preloadReady and URLs
     * skipped while paused.
     */
    private val pendingUrls = ArrayList<String>()
    private val webViewPool = Stack<WebView>()
    private var preloadReady = false
    private val loadQueue = ConcurrentLinkedQueue<String>()

    private val preloadThread: HandlerThread = HandlerThread("Preload-Thread")
    private var preloadHandler: Handler? = null

    init {
        preloadThread.start()
        // Each message handles at most one URL, because every branch breaks on the first pass. The
        // next message is sent only from the completion callback, which runs on this thread before
        // the break because downloadContent blocks. That makes the queue a self-driving chain that
        // stops once a message finds the queue empty or paused.
        preloadHandler = object : Handler(preloadThread.looper) {
            override fun handleMessage(msg: Message) {
                while (true) {
                    if (!loadQueue.isEmpty() && !paused) {
                        val loadUrl = loadQueue.poll() ?: ""
                        // An empty entry, which can be a blank certified URL, is skipped and the
                        // chain moves on to the next item.
                        if (loadUrl.isEmpty()) {
                            sendEmptyMessage(0)
                            break
                        }
                        // the next url is requested once this one has finished
                        requestContent(loadUrl) { content ->
                            loadSubResources(loadUrl, content)
                            sendEmptyMessage(0)
                        }
                        break
                    } else {
                        break
                    }
                }
            }
        }
    }

    /**
     * Any extra message just takes one more queued URL on the same serial thread.
     */
    private fun enqueueLoads(data: List<String>) {
        if (data.isNotEmpty()) {
            loadQueue.addAll(data)
            preloadHandler?.sendEmptyMessage(0)
        }
    }

    /**
     * Found URLs are fetched with no callback, so sub-resources are never scanned themselves, and
     * only absolute http(s) URLs are requested.
     */
    private fun loadSubResources(url: String, content: String?) {
        if (content == null || content.isEmpty() || paused) {
            return
        }
        val lines = content.split("\n")
        val resourceUrls = ArrayList<String>()
        for (line in lines) {
            if (line.isEmpty()) {
                continue
            }
            resourceUrls.addAll(extractSubResourceUrls(url, line))
        }

        for (loadUrl in resourceUrls) {
            if (!seenUrls.add(loadUrl)) {
                continue
            }
            if (loadUrl.startsWith("http")) {
                requestContent(loadUrl, null)
            }
        }
    }

    private fun extractSubResourceUrls(mainUrl: String, line: String): List<String> {
        val subResourceUrls = ArrayList<String>()
        for (suffix in subResourceSuffixes) {
            var to = 0
            var idx = line.indexOf(suffix)

            while (idx > 0) {
                var url = extractAttribute(" href=\"", line, to)
                if (url.isEmpty()) {
                    url = extractAttribute(" src=\"", line, to)
                }

                if (url.isNotEmpty()) {
                    val fullUrl: String
                    if (url.startsWith("//")) {
                        fullUrl = "https:$url"
                    } else if (url.startsWith("./")) {
                        fullUrl = URL(URL(mainUrl), url).toString()
                    } else {
                        fullUrl = url
                    }

                    subResourceUrls.add(fullUrl)
                }

                // Capping at the last index keeps the next indexOf start inside the line.
                to = (idx + suffix.length).coerceAtMost(line.length - 1)
                idx = line.indexOf(suffix, to)
            }
        }
        return subResourceUrls
    }

    /**
     * Returns the text between the prefix and the next quote, or an empty string when no match or
     * an empty value is found; a prefix at index 0 is not matched.
     */
    private fun extractAttribute(prefix: String, line: String, from: Int): String {
        var url = ""
        val startIndex = line.indexOf(prefix, from)
        if (startIndex > 0) {
            val beginIndex = startIndex + prefix.length
            val endIndex = line.indexOf("\"", beginIndex)
            if (endIndex > beginIndex) {
                url = line.substring(beginIndex, endIndex)
            }
        }
        return url
    }

    /**
     * The base context is set back to the application, and the parent loses all of its children,
     * not only this view. Refilling adds webViewPoolSize new views no matter how many are already
     * pooled.
     */
    fun destroyWebView(webView: WebView) {
        webView.clearHistory()
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = null
        webView.setDownloadListener(null)
        val context = webView.context
        if (context is MutableContextWrapper) {
            context.baseContext = ContextGetterUtils.getApp()
        }
        val parent = webView.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
        webView.destroy()
        fillWebViewPool()
    }

    /**
     * Applies the same reset as destroyWebView but keeps the instance for reuse by obtainWebView.
     */
    fun releaseWebView(webView: WebView) {
        webView.clearHistory()
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = null
        webView.setDownloadListener(null)

        val context = webView.context
        if (context is MutableContextWrapper) {
            context.baseContext = ContextGetterUtils.getApp()
        }

        val parent = webView.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }

        webViewPool.add(webView)
    }

    /**
     * A MutableContextWrapper lets a later user swap the base context. Catching Error as well as
     * Exception means a failed construction only skips that slot.
     */
    fun fillWebViewPool() {
        for (i in 0 until webViewPoolSize) {
            try {
                var webView: WebView? = null
                val context = ContextGetterUtils.getApp()
                webView = WebView(MutableContextWrapper(context))
                webView?.run {
                    tag = "cache_webview"
                    webViewPool.add(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Last in, first out, and null when the pool is empty.
     */
    fun obtainWebView(): WebView? {
        return if (webViewPool.isEmpty()) {
            null
        } else webViewPool.pop()
    }

    @Suppress("DEPRECATION")
    private fun buildHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(6, TimeUnit.SECONDS)
        builder.writeTimeout(3, TimeUnit.SECONDS)
        builder.readTimeout(3, TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * Clears queued handler messages, but a download already running completes; later downloads
     * see paused and are parked.
     */
    fun pause() {
        paused = true
        preloadHandler?.removeCallbacksAndMessages(null)
    }

    fun resume() {
        paused = false
        // Before readiness the parked URLs are left for the cookie-refresh callback to flush.
        if (preloadReady) {
            synchronized(pendingUrls) {
                loadQueue.addAll(pendingUrls)
                pendingUrls.clear()
            }
        }
        preloadHandler?.sendEmptyMessage(0)
    }

    fun preload(data: List<String>?) {
        preloadUrls(data, false)
    }

    /**
     * queueCertifiedUrls walks the list from its end, so [a, b, c] is queued as c, b, a when
     * reverse is false and as a, b, c when it is true.
     */
    fun preloadUrls(data: List<String>?, reverse: Boolean) {
        val data = if (reverse) data?.reversed() else data
        val appService = HTAliasRouter.getInstance().getService(IAppService::class.java)
        // Once ready, URLs are queued only when the service reports a non-empty store domain.
        if (preloadReady) {
            try {
                val domain = appService?.getCurrentStoreDomain()
                if (!domain.isNullOrEmpty() && !data.isNullOrEmpty()) {
                    queueCertifiedUrls(data, appService)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }


        // Scheduled by each call made before readiness, this wipes all caches and the dedupe set
        // so the URLs can be fetched again.
        postDelayed(1800000L) {
            seenUrls.clear()
            contentCache.clear()
            responseInfo.clear()
            synchronized(pendingUrls) { pendingUrls.clear() }
        }

        synchronized(pendingUrls) { pendingUrls.addAll(data ?: listOf()) }

        // Cookies are refreshed off the UI thread before any download, and each download copies
        // them into its Cookie header.
        doAsync {
            appService?.refreshCookies()
            runOnUiThread {
                preloadReady = true
                synchronized(pendingUrls) {
                    if (pendingUrls.isNotEmpty()) {
                        queueCertifiedUrls(pendingUrls, appService)
                        pendingUrls.clear()
                    }
                }
            }
        }
    }

    private fun queueCertifiedUrls(data: List<String>, appService: IAppService?) {
        val newUrls = ArrayList<String>()
        // A raw URL is marked seen even when it is not http, while the certified form is what gets
        // queued; a null service yields an empty entry that the handler skips.
        for (i in data.lastIndex downTo 0) {
            val url = data[i]
            if (url.isNotEmpty() && seenUrls.add(url)) {
                if (url.startsWith("http")) {
                    val certifiedUrl = appService?.getCertifiedUrl(UrlNormalizer.normalize(url)) ?: ""
                    newUrls.add(certifiedUrl)
                }
            }
        }

        if (newUrls.isNotEmpty()) {
            enqueueLoads(newUrls)
        }
    }

    /**
     * Returning null lets the WebView load normally; a hit requires the exact certified URL string
     * that was downloaded.
     */
    fun interceptRequest(url: String?): WebResourceResponse? {
        if (url != null && url.isNotEmpty()) {
            url.let {
                if (contentCache[url] == null) {
                    return null
                }
                return buildCachedResponse(url)
            }
        }
        return null
    }

    /**
     * 建立本地缓存的response
     * Builds the cache response locally
     */
    private fun buildCachedResponse(url: String): WebResourceResponse {
        Log.e(TAG, "cache interceptRequestContent url is: $url")
        val headers = responseInfo[url]?.first
        val mimeType = responseInfo[url]?.second
        val inputStream = ByteArrayInputStream(contentCache[url])
        // Always reports status 200 with an empty encoding, whatever the original response was.
        return WebResourceResponse(
            mimeType, "", 200,
            "OK", headers, inputStream
        )
    }

    private fun requestContent(
        url: String,
        actionCallBack: (Function1<String, Unit>)? = null
    ) {
        // The client is created lazily, on the handler thread for queued loads.
        if (client == null) {
            client = buildHttpClient()
        }
        if (url.isNotEmpty()) {
            downloadContent(url, actionCallBack)
        } else {
            actionCallBack?.invoke("")
        }
    }

    @Suppress("DEPRECATION")
    private fun downloadContent(url: String, actionCallBack: (Function1<String, Unit>)? = null) {
        try {
            if (paused) {
                synchronized(pendingUrls) { pendingUrls.add(url) }
                actionCallBack?.invoke("")
                return
            }

            val uri = URL(url)
            val sb = StringBuffer()
            var cookie = CookieManager.getInstance().getCookie(uri.host ?: "") ?: ""
            // keep only characters that are allowed in a header value
            for (element in cookie) {
                // Tab and printable ASCII are kept; for example, a cookie with an embedded newline
                // between id=1 and x becomes id=1x.
                if (element != '\t' && (element < ' ' || element > '~')) {
                    continue
                }
                sb.append(element)
            }

            cookie = sb.toString()

            val request = Request.Builder().url(url)
                .addHeader("Cookie", cookie)
                .build()

            from@ while (true) {
                val call = client?.newCall(request)
                val response = call?.execute()
                if (response == null) {
                    actionCallBack?.invoke("")
                    return
                }
                if (!response.isSuccessful) {
                    response.close()
                    actionCallBack?.invoke("")
                    return
                }

                val content = try {
                    response.body?.string() ?: ""
                } catch (e: OutOfMemoryError) {
                    ""
                } catch (e: Exception) {
                    ""
                }

                val resultUrl = response.request.url.toString()
                if (content.isEmpty() || resultUrl != url) {
                    actionCallBack?.invoke("")
                    return
                }

                Log.e(TAG, "load finish:$url")

                // OkHttp lowercases names in toMultimap, which is why content-type matches;
                // text/html; charset=utf-8 yields text/html.
                val headers = (flattenHeaders(response.headers.toMultimap())) ?: emptyMap()
                val mimeType = headers["content-type"]?.split(";")?.getOrNull(0) ?: ""
                responseInfo[url] = Pair(headers, mimeType)
                contentCache[url] = content.toByteArray()
                actionCallBack?.invoke(content)
                break@from
            }
        } catch (e: Exception) {
            actionCallBack?.invoke("")
            Log.e(TAG, "exception: ${e.message} with url:$url")
        }
    }

    /**
     * Joins repeated values with semicolons, so a header with a=1 and b=2 becomes a=1;b=2 and an
     * empty list becomes an empty string; the builder is cleared for each name.
     */
    private fun flattenHeaders(headers: Map<String, List<String>>): Map<String, String> {
        val sb = StringBuilder()
        val dataHeaders = HashMap<String, String>()
        for (head_name in headers.entries) {
            val key = head_name.key
            val value = head_name.value
            sb.delete(0, sb.length)
            if (!value.isNullOrEmpty()) {
                for (value_str in value) {
                    sb.append(value_str)
                    sb.append(";")
                }
            }
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }
            dataHeaders[key] = sb.toString()
        }
        return dataHeaders
    }
}

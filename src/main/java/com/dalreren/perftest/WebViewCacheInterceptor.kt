/*
 * Serves image requests to a WebView from a local cache. interceptRequest either returns a
 * WebResourceResponse that reads a cached file, or returns null so the WebView loads the url
 * itself. A Builder collects the context, the extension filter, an optional resource filter and
 * flags, and the constructor copies them once. After that only cacheType can change, through
 * enableForce, and while it is NORMAL nothing is intercepted.
 */
package com.dalreren.perftest

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.oplus.community.webview.WebViewCache
import com.oplus.community.webview.cache.CacheType
import com.oplus.community.webview.cache.util.FileUtil
import java.io.FileInputStream
import java.io.FileNotFoundException

class WebViewCacheInterceptor(builder: Builder) :
    WebResourceInterceptor {

    private val config: FileExtensionFilter
    /**
     * Mutable so enableForce can switch it at runtime; the Builder starts it at FORCE.
     */
    private var cacheType: CacheType
    private val context: Context
    private val resourceFilter: ResourceFilter?
    private val enabled: Boolean

    init {
        context = builder.context
        config = builder.config
        cacheType = builder.cacheType
        resourceFilter = builder.resourceFilter
        enabled = builder.enabled
    }

    override fun clearCache() {
        // Empties the cache's folder and keeps the folder itself.
        FileUtil.clearDir(WebViewCacheStorage.directory, false)
    }

    override fun enableForce(force: Boolean) {
        cacheType = if (force) {
            CacheType.FORCE
        } else {
            CacheType.NORMAL
        }
    }

    /**
     * Reduces the request to its url string and reuses the url overload.
     */
    override fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
        return interceptRequest(request.url.toString())
    }

    override fun interceptRequest(url: String): WebResourceResponse? {
        // Checks run in order and each failure returns null, which leaves the normal fetch to the
        // WebView. Example: an interceptor in FORCE mode given an https url with a host, an
        // extension the config marks as an image, and a known cache version gets as far as the
        // file lookup.
        if (cacheType == CacheType.NORMAL) {
            return null
        }
        if (!isCacheable(url)) {
            return null
        }
        val hostFromUrl = Uri.parse(url).host
        if (TextUtils.isEmpty(hostFromUrl)) {
            return null
        }
        // Without a cache version for the url there is nothing cached to look up.
        val cacheVersion = WebViewCache.getCacheVersion(url) ?: return null
        val file = CacheManager.getInstance().getCacheFile(cacheVersion, url)
        if (file != null) {
            // 成功获得WebResourceResponse
            Logger.debug("WebViewCacheInterceptor", "from file: $url")
            val contentType = MimeTypeUtils.getMimeType(url)
            try {
                // Encoding is left empty; if the file cannot be opened, the exception is caught
                // and the method falls through to null.
                return WebResourceResponse(contentType, "", FileInputStream(file))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Starts with a default filter, FORCE type, enabled false and no resource filter; only config
     * and resourceFilter have setters.
     */
    class Builder(mContext: Context) {
        val context: Context = mContext
        var config: FileExtensionFilter = FileExtensionFilter()
            private set
        var cacheType: CacheType = CacheType.FORCE
            private set
        var enabled = false
            private set
        var resourceFilter: ResourceFilter? = null
            private set

        /**
         * A null config keeps the current one.
         */
        fun setConfig(config: FileExtensionFilter?): Builder {
            if (config != null) {
                this.config = config
            }
            return this
        }

        /**
         * Unlike setConfig, this returns Unit, so it cannot be chained.
         */
        fun setResourceFilter(resourceInterceptor: ResourceFilter?) {
            this.resourceFilter = resourceInterceptor
        }

        fun build(): WebResourceInterceptor {
            return WebViewCacheInterceptor(this)
        }
    }

    // Only http(s) urls accepted by the filter whose extension is configured for caching
    private fun isCacheable(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // The prefix check accepts both http and https urls.
        if (!url.startsWith("http")) {
            return false
        }
        // A supplied filter can veto the url; with no filter, every http url passes this step.
        if (resourceFilter != null && !resourceFilter.interceptor(url)) {
            return false
        }
        val extension = MimeTypeUtils.getFileExtension(url)
        if (TextUtils.isEmpty(extension)) {
            return false
        }
        // Video extensions are rejected before the image test, so an extension found in both lists
        // is never served.
        if (config.isVideoExtension(extension)) {
            return false
        }
        return config.isImageExtension(extension)
    }

    companion object
}

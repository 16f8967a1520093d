/*
 * Configures, checks and tears down WebViews. setWebViewSettingsForNormal writes six access
 * switches, all off by default, and setWebViewSettingsForSpecial builds on it with JavaScript,
 * file access, zoom and caching settings. The two isWhiteUrl methods decide, from the host alone,
 * whether a URL matches the normal or the special whitelist held in GlobalSettingInfo.
 * destroyWebView detaches a WebView, resets it to the normal defaults and then destroys it.
 */
package com.ixlalor.community.jsbridge.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import config.GlobalSettingInfo
import com.dalreren.perftest.Logger
import webcompat.WebFeatureChecker
import webcompat.WebSettingsHelper
import java.util.regex.Pattern

object WebViewUtils {
    private const val TAG = "WebViewUtils"

    /**
     * 设置是否开启浏览器夜间模式
     */
    fun setNightMode(context: Context, settings: WebSettings, isSupportWebDarkMode: Boolean) {
        // Only the night bits of uiMode are compared; outside night mode nothing is changed, so
        // settings made earlier stay as they were.
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                if (WebFeatureChecker.isSupported("FORCE_DARK")) {
                    WebSettingsHelper.setForceDark(settings, 2)
                }
                if (WebFeatureChecker.isSupported("FORCE_DARK_STRATEGY")) {
                    val darkStrategy = if (isSupportWebDarkMode)
                        2
                    else 1
                    WebSettingsHelper.setForceDarkStrategy(settings, darkStrategy)
                }
            }
        }
    }

    /**
     * 设置普通网页的WebView属性
     */
    fun setWebViewSettingsForNormal(
        webView: WebView,
        allowFileAccess: Boolean = false,
        allowFileAccessFromFileURLs: Boolean = false,
        allowUniversalAccessFromFileURLs: Boolean = false,
        allowContentAccess: Boolean = false,
        javaScriptEnabled: Boolean = false,
        domStorageEnabled: Boolean = false
    ) {
        // With only webView passed, every switch below is false; destroyWebView relies on this to
        // switch off JavaScript, DOM storage and file and content access.
        webView.settings.apply {
            // 设置文件存储器
            this.allowFileAccess = allowFileAccess
            // 设置加载本地文件
            this.allowFileAccessFromFileURLs = allowFileAccessFromFileURLs
            // 设置通用文件访问
            this.allowUniversalAccessFromFileURLs = allowUniversalAccessFromFileURLs
            // 设置开启内容的访问
            this.allowContentAccess = allowContentAccess
            // 不保存密码
            setSavePassword(false)
            // 设置是否开启JS支持
            this.javaScriptEnabled = javaScriptEnabled
            // 开启DOM storage API功能
            this.domStorageEnabled = domStorageEnabled
        }
    }

    /**
     * 设置特殊网页的WebView属性
     */
    @SuppressLint("WrongConstant", "SetJavaScriptEnabled")
    fun setWebViewSettingsForSpecial(webView: WebView) {
        setWebViewSettingsForNormal(webView,
                allowFileAccess = true,
                javaScriptEnabled = true)
        // The call above leaves the other access switches false, and DOM storage stays off until
        // it is turned on below; cache mode 2 is WebSettings.LOAD_NO_CACHE, so pages are always
        // loaded from the network.
        webView.settings.apply {
            blockNetworkImage = false
            pluginState = WebSettings.PluginState.ON
            // 支持自动加载图片
            loadsImagesAutomatically = true
            // 是否支持缩放
            supportZoom = true
            //是否支持多点触摸放大
            builtInZoomControls = true
            // 是否开启DOM存储
            domStorageEnabled = true
            //设置WebView缩放大小,可选择 WebSettings.ZoomDensity.CLOSE 或 MEDIUM 或 FAR
            defaultZoom = WebSettings.ZoomDensity.FAR
            //隐藏原生的缩放控件
            setDisplayZoomControls(false)
            //设置自适应屏幕
            useWideViewPort = true // 将图片调整到适合WebView的大小
            // Appends to whatever the user agent already holds, so running this twice on the same
            // WebView adds the suffix twice.
            userAgentString = this.userAgentString + ApkInfoHelper.getAppFormatVersion(null) // 设置自定义UserAgent
            // 设置允许第三方Cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            // 设置缓存策略
            cacheMode = 2
            defaultTextEncodingName = "utf-8"
            // 显示正常字体大小
            textZoom = 100
        }
    }

    /**
     * 是否是普通网页白名单地址
     */
    fun isWhiteUrlForNormal(
        url: String,
        globalSettingInfo: GlobalSettingInfo?
    ): Boolean {
        val urlString = Uri.parse(url)
        val urlWhitePatterns: Set<Pattern>? = globalSettingInfo?.normalWhitePatterns()
        if (urlWhitePatterns != null) {
            for (whitePattern in urlWhitePatterns) {
                val whiteHost = urlString.host
                if (urlString.userInfo == null
                    && whiteHost != null
                    && whitePattern.matcher(whiteHost).matches()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否是特殊网页白名单地址
     */
    fun isWhiteUrlForSpecial(
        url: String,
        globalSettingInfo: GlobalSettingInfo?
    ): Boolean {
        // Uses the same host test as isWhiteUrlForNormal, but against specialWhitePatterns.
        val urlString = Uri.parse(url)
        val urlWhitePatterns: Set<Pattern>? = globalSettingInfo?.specialWhitePatterns()

        if (urlWhitePatterns != null) {
            for (whitePattern in urlWhitePatterns) {
                val whiteHost = urlString.host
                if (urlString.userInfo == null
                    && whiteHost != null
                    && whitePattern.matcher(whiteHost).matches()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 释放WebView
     */
    fun destroyWebView(webViewContainer: ViewGroup,
                               webView: WebView?) {
        if (webView == null) {
            return
        }
        // The WebView is taken out of the view tree before destroy(), as destroy() expects; a
        // parent that is not a ViewGroup makes the cast throw outside the try.
        val parent = webView.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(webView)
        }
        // This clears every child of the container, not only webView.
        webViewContainer.removeAllViews()

        try {
            webView.apply {
                stopLoading()
                clearView()
                webChromeClient = null
                // Resets the settings to the all-off defaults before the cache is cleared and the
                // WebView destroyed; a failure at any step is logged and the remaining steps are
                // skipped.
                setWebViewSettingsForNormal(this)
                clearCache(true)
                removeAllViews()
                destroy()
            }

        } catch (e: Exception) {
            Logger.d(TAG, "destroyWebView error", e)
        }

    }

}

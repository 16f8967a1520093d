/*
 * Sets up WebViews at two levels of access, tears them down and checks URLs. The normal setup
 * applies restrictive settings and appends the ApkInfoHelper suffix to the user agent. The special
 * setup builds on it to turn on JavaScript, file access, zoom and third-party cookies. The two
 * allowlist checks match a URL's host against patterns from GlobalSettings, and the status bar and
 * night-mode helpers log errors instead of throwing.
 */
package com.oplus.community.jsbridge.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.GlobalSettings
import com.dalreren.perftest.Logger as Logger2
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.oplus.community.common.utils.setFullScreen
import com.oplus.community.common.utils.setLightStatusBar
import kotlin.text.Regex

object WebViewUtils {
    private const val TAG = "WebViewUtils"
    /**
     * An optional leading plus, then one or more digits: "+123" passes, "12-34" fails.
     */
    private val PHONE_NUMBER_REGEX = Regex("^[+]?\\d+$")

    fun destroyWebView(webViewContainer: ViewGroup, webView: WebView?) {
        if (webView == null) {
            return
        }
        // The WebView is detached from its actual parent, which may differ from webViewContainer,
        // before the container is cleared.
        webView.parent?.let {
            (it as ViewGroup).removeView(webView)
        }
        webViewContainer.removeAllViews()
        try {
            webView.stopLoading()
            // A blank page stops the old content, and destroy comes last because a WebView cannot
            // be used after it.
            webView.loadUrl("about:blank")
            webView.webChromeClient = null
            // This resets the restrictive defaults and also appends the user-agent suffix once
            // more.
            setWebViewSettingsForNormal(webView)
            webView.destroy()
        } catch (e: Exception) {
            Logger2.e(TAG, "destroyWebView error", e)
        }
    }

    fun isAvailablePhoneNumber(number: String): Boolean {
        return PHONE_NUMBER_REGEX.matches(number)
    }

    /**
     * Only http and https pass, in any letter case; a relative path has a null scheme and fails.
     */
    fun isAvailableScheme(url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        return scheme?.equals("http", ignoreCase = true) == true
                || scheme?.equals("https", ignoreCase = true) == true
    }

    fun isWhiteUrlForNormal(url: String, globalSettingInfo: GlobalSettings?): Boolean {
        val uri = Uri.parse(url)
        return globalSettingInfo?.getLinkWhiteRegexes()?.any { pattern ->
            val host = uri.host
            uri.userInfo == null && host != null && pattern.matcher(host).matches()
        } ?: false
    }

    fun isWhiteUrlForSpecial(url: String, globalSettingInfo: GlobalSettings?): Boolean {
        val uri = Uri.parse(url)
        // Unlike the normal check, missing global settings fall back to the config's
        // defaultSpecialUrl patterns instead of denying.
        val regexes = if (globalSettingInfo == null) {
            FeatureSwitch.config().defaultSpecialUrl
        } else {
            globalSettingInfo.getJsBridgeWhiteRegexes()
        }
        return regexes?.any { pattern ->
            val host = uri.host
            uri.userInfo == null && host != null && pattern.matcher(host).matches()
        } ?: false
    }

    fun modifyStatusBar(activity: Activity, isLight: Boolean?, isFullScreen: Boolean?) {
        setLightStatusBar(activity, isLight)
        // A null fullscreen flag means not fullscreen, while a null light flag is passed on
        // unchanged.
        setFullScreen(activity, isFullScreen ?: false)
    }

    fun setFullScreen(activity: Activity, isFullScreen: Boolean) {
        try {
            activity.setFullScreen(isFullScreen)
        } catch (e: Exception) {
            Logger2.e(TAG, null, e)
        }
    }

    fun setLightStatusBar(activity: Activity, isLight: Boolean?) {
        try {
            activity.setLightStatusBar(isLight)
        } catch (e: Exception) {
            Logger2.e(TAG, null, e)
        }
    }

    fun setNightMode(context: Context, settings: WebSettings) {
        // Nothing changes outside night mode, so dark settings applied earlier stay in place.
        val mask = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (mask == Configuration.UI_MODE_NIGHT_YES) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                Logger2.d(TAG, "Supported FORCE_DARK is true.")
            } else {
                Logger2.d(TAG, "Supported FORCE_DARK is false.")
            }
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                // Where supported, the page's own dark theme is preferred over automatic
                // darkening.
                WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING)
            }
        }
    }

    fun setWebViewSettingsForNormal(
        webView: WebView,
        allowFileAccess: Boolean = false,
        allowFileAccessFromFileURLs: Boolean = false,
        allowUniversalAccessFromFileURLs: Boolean = false,
        allowContentAccess: Boolean = false,
        enableJavaScript: Boolean = false,
        domStorageEnabled: Boolean = false
    ) {
        // Every flag defaults to false, so a bare call turns off file, content and JavaScript
        // access and DOM storage, and password saving is always turned off.
        webView.settings.apply {
            this.allowFileAccess = allowFileAccess
            this.allowFileAccessFromFileURLs = allowFileAccessFromFileURLs
            this.allowUniversalAccessFromFileURLs = allowUniversalAccessFromFileURLs
            this.allowContentAccess = allowContentAccess
            this.savePassword = false
            // The suffix is appended, not replaced, so each call on the same WebView adds it
            // again.
            userAgentString += ApkInfoHelper.appFormatVersion
            javaScriptEnabled = enableJavaScript
            this.domStorageEnabled = domStorageEnabled
        }
    }

    /**
     * 针对特殊的URL才进行 setting的处理
     */
    @SuppressLint("WrongConstant", "SetJavaScriptEnabled")
    fun setWebViewSettingsForSpecial(webView: WebView) {
        // Starts from the normal setup with file access and JavaScript on, while the file-URL
        // access flags stay off.
        setWebViewSettingsForNormal(
            webView,
            allowFileAccess = true,
            enableJavaScript = true
        )
        webView.settings.apply {
            blockNetworkImage = false
            pluginState = WebSettings.PluginState.ON
            loadsImagesAutomatically = true
            setSupportZoom(true)
            builtInZoomControls = true
            // DOM storage is turned on here, although the normal call left it off.
            domStorageEnabled = true
            defaultZoom = WebSettings.ZoomDensity.FAR
            displayZoomControls = false
            useWideViewPort = true
            // Third-party cookies are accepted for this WebView only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            cacheMode = WebSettings.LOAD_DEFAULT
            defaultTextEncodingName = "utf-8"
            // Page text is fixed at 100 percent zoom.
            textZoom = 100
        }
    }

}

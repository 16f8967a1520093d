/*
 * Replaces the WebView cookie store with an analytics flag plus a given set of cookies, writing
 * each cookie to both site domains. replaceCookies clears all cookies, sets the new ones, then
 * persists them, choosing older or newer CookieManager calls by SDK level. setAccountIdCookie
 * feeds it a map holding only the account-id key.
 */
package com.ixlalor.community.library.util

import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

object WebViewUtil {
    private const val cookieManagerSdkLevel = Build.VERSION_CODES.LOLLIPOP
    private const val domainIn = ".community-india.example"
    private const val domainCom = ".community-global.example"
    private const val keyValueSeparator = "="


    private fun buildCookie(key: String, value: String?): String {
        // A null value yields an empty cookie string.
        return if (value != null) "${key}${keyValueSeparator}${value}" else ""
    }

    private fun setCookies(manager: CookieManager?, cookies: Map<String, String>?) {
        if (manager == null || cookies == null || cookies.isEmpty()) {
            return
        }

        // Without a non-empty account-id entry, none of the map's cookies are set. The analytics
        // cookie has already been set by replaceCookies before this point.
        if (TextUtils.isEmpty(cookies["ONEPLUSID"])) {
            return
        }

        for (cookie in cookies) {
            val key = cookie.key
            val value = cookie.value
            manager.setCookie(domainIn, buildCookie(key, value))
            manager.setCookie(domainCom, buildCookie(key, value))
        }
    }

    private fun setAnalyticsCookie(manager: CookieManager?) {
        val key = "analytics_from_flag"
        val value = "app_webview"
        manager?.setCookie(domainIn, buildCookie(key, value))
        manager?.setCookie(domainCom, buildCookie(key, value))
    }

    fun replaceCookies(cookies: Map<String, String>) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion < cookieManagerSdkLevel) {
            manager.removeAllCookie()
        } else {
            manager.removeAllCookies(null)
        }

        setAnalyticsCookie(manager)
        setCookies(manager, cookies)
        // Below Lollipop the sync manager writes cookies to storage, and later versions use flush.
        if (sdkVersion < cookieManagerSdkLevel) {
            CookieSyncManager.getInstance().sync()
        } else {
            manager.flush()
        }
    }


    fun setAccountIdCookie(oneplusId: String) {
        val cookies = mutableMapOf<String, String>()
        cookies["ONEPLUSID"] = oneplusId
        replaceCookies(cookies)
    }
}

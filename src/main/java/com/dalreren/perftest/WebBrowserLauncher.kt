/*
 * Opens the in-app web browser page, either at once by Intent or through a TheRouter navigator
 * that the caller runs later, passing the url and display flags as extras. The navigator path also
 * attaches cookies when the target host matches one of the jsBridge whitelist regexes from global
 * settings. The cookie list names the client kind and the app package, and adds a key only when
 * one is present.
 */
package com.dalreren.perftest

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.oplus.community.jsbridge.WebBrowser
import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * 构建传给浏览器页的 Cookies
 *
 * @return opclient=3 或 oneplusclient=3、oppn= 或 onepluspn=、newopkey=
 */
private fun buildCookies(): Array<String> {
    val list = mutableListOf<String>()
    list.add(if (AppConfigHolder.isOpClient()) "opclient=3" else "oneplusclient=3")
    list.add(if (AppConfigHolder.isOpClient()) "oppn=${AccountManager.current().realApplication.packageName}" else "onepluspn=${AccountManager.current().realApplication.packageName}")
    // The key cookie is left out when the key is null or empty, so the array has two or three
    // entries.
    OpKeyProvider.getOpKey()?.let {
        if (it.isNotEmpty()) {
            list.add("newopkey=$it")
        }
    }
    return list.toTypedArray()
}

fun openWebBrowser(
    context: Context,
    url: String,
    showTitle: Boolean = true,
    white: Boolean = false,
    hideToolbar: (() -> Boolean)? = null
) {
    val intent = Intent(context, WebBrowser::class.java).apply {
        putExtra("url", url)
        putExtra("showTitle", showTitle)
        putExtra("white", white)
        // hideToolbar runs once, here at launch; a null lambda means false.
        putExtra("hasHideToolbar", hideToolbar?.invoke() ?: false)
    }
    context.startActivity(intent)
}

fun createBrowserNavigator(
    url: String,
    uri: Uri,
    showTitle: Boolean = true,
    white: Boolean = false,
    hasLocalSettings: Boolean = false,
    hideToolbar: (() -> Boolean)? = null
): Navigator {
    val navigator = TheRouter.d("web_browser/activity")
        .G("url", url)
        .B("showTitle", showTitle)
        .B("white", white)
        .B("hasHideToolbar", hideToolbar?.invoke() ?: false)
        .B("enableJavaScript", true)
    val host = uri.host.toString()
    // Cookies are skipped when local settings are flagged, or when the settings or their regex
    // list are null.
    if (!hasLocalSettings) {
        AccountManager.current().globalPresenter.getGlobalSettings()?.jsBridgeWhiteRegexes?.let {
            for (regex in it) {
                // 域名命中白名单时附带 Cookies
                if (regex.matcher(host).matches()) {
                    navigator.n()
                        .putStringArray("cookies", buildCookies())
                    // The first matching regex ends the search, so cookies are put once. matches()
                    // requires the regex to cover the whole host, not just part of it.
                    break
                }
            }
        }
    }
    return navigator
}

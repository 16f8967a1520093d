/*
 * Opens the web browser screen through the router, with fixed flags and the given url. It then
 * logs an analytics event if a method name is supplied.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter

object WebBrowserRouter {
    fun openWebBrowser(context: Context, url: String, title: String, methodName: String? = null) {
        TheRouter.build("web_browser/activity")
            .withString("url", url)
            .withBoolean("key_is_agreement", true)
            .withBoolean("showTitle", false)
            .withBoolean("white", true)
            .withBoolean("enableJavaScript", true)
            .navigation(context)
        // The title is sent only as the action value of this log and never reaches the screen.
        methodName?.let { Analytics.invokeLogMethod(it, Pair("action", title)) }
    }
}

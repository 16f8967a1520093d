package com.oplus.community.model.entity.util

import android.net.Uri
import com.therouter.TheRouter
import com.therouter.router.Navigator

/** Builds the route to the in-app web page (route web_browser/activity) for a link. */
object WebRouteFactory {

    /**
     * [shouldNeedCopy]: the page offers to open (and copy) its link in a browser;
     * [isFromNotification]: the page was opened from a notification. [uri] and [callback] are what
     * LinkUtils hands on; the web page reads neither (no caller passes a callback).
     */
    fun create(
        url: String,
        uri: Uri? = null,
        shouldNeedCopy: Boolean = true,
        isFromNotification: Boolean = false,
        callback: (() -> Boolean)? = null,
    ): Navigator {
        return TheRouter.build("web_browser/activity")
            .withString("url", url)
            .withBoolean("enableJavaScript", true)
            .withBoolean("showOpenWithBrowser", shouldNeedCopy)
            .withBoolean("isFromNotification", isFromNotification)
    }
}

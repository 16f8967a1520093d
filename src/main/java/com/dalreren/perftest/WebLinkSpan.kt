/*
 * Clickable link span that, when tapped, opens the web_browser/activity route through TheRouter
 * from the tapped view's context. It passes the url, hasLocalSettings and fixed flags: agreement
 * mode, white style, JavaScript on and title hidden.
 */
package com.dalreren.perftest

import android.view.View
import com.therouter.TheRouter

class WebLinkSpan(
    private val url: String,
    private var hasLocalSettings: Boolean = false
) : ClickableLinkSpan() {
    override fun onClick(widget: View) {
        TheRouter.build("web_browser/activity")
            .withString("url", url)
            .withBoolean("key_is_agreement", true)
            .withBoolean("showTitle", false)
            .withBoolean("enableJavaScript", true)
            .withBoolean("white", true)
            .withBoolean("hasLocalSettings", hasLocalSettings).navigation(widget.context)
    }
}

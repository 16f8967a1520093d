/*
 * A clickable text span that, when tapped, navigates through TheRouter to the web browser
 * activity. It passes the stored url and hasLocalSettings, with the title hidden and JavaScript
 * enabled.
 */
package com.dalreren.perftest

import android.view.View
import com.therouter.TheRouter

class WebLinkSpan2(
    private val url: String,
    private var hasLocalSettings: Boolean,
): ClickableLinkSpan() {
    override fun onClick(widget: View) {
        val router = TheRouter.build(
            "web_browser/activity"
        )
            .withString("url", url)
            .withBoolean("showTitle", false)
            .withBoolean("enableJavaScript", true)
            .withBoolean("hasLocalSettings", hasLocalSettings)
            .withBoolean("white", true)
        router.navigation(widget.context)
    }
}

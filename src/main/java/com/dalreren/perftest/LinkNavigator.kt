package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter

/** Opens the links of a rich text in the program's web screen (route web_browser/activity). */
object LinkNavigator {
    fun openUrl(context: Context, url: String) {
        if (url.isBlank()) return
        TheRouter.build("web_browser/activity")
            .withString("url", url)
            .navigation(context)
    }
}

/*
 * Resolves a medal-list route: it takes userId from the params if it parses as a Long, else the
 * logged-in user's id, and returns null with neither.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

object MedalListDeepLinkHandler: RouteHandler {
    override fun handle(
        context: Context,
        params: Map<String, String>
    ): Navigator? {
        val userId: Long? = params["userId"]?.toLongOrNull() ?: AccountManager.getInstance().loginUser?.id
        if (userId == null) return null
        // The view event is logged as soon as the navigator is built.
        return TheRouter.build("reward/medalList").withLong("key_medal_id", userId).also {
            Analytics.logEvent("logEventViewMyMedals",
                "screen_name" to "Homepage_HomepageDetails",
                "button_name" to "Link"
            )
        }
    }
}

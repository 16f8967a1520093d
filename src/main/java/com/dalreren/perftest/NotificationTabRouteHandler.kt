/*
 * Route handler that ignores its params and always builds a main-activity navigator with
 * key_tab_name set to notification.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

object NotificationTabRouteHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator {
        return TheRouter.build("main/activity").withString("key_tab_name", "notification")
    }
}

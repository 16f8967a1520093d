/*
 * Builds a route to the main activity with the profile tab selected, and returns the navigator
 * without starting navigation.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

object ProfileRouteHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator {
        return TheRouter.build("main/activity")
            .withString("key_tab_name", "profile")
    }
}

/*
 * Routes requests to the official group profile page, ignoring the context and params.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

object OfficialGroupRouteHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator {
        // The navigator is only built here; the caller decides when to navigate.
        return TheRouter.build("profile/officialGroup")
    }
}

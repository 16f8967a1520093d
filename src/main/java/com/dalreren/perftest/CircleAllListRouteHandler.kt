/*
 * Ignores the context and params, and always returns a navigator for the circle/allList path.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

object CircleAllListRouteHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator =
        TheRouter.build("circle/allList")
}

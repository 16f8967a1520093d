/*
 * Turns route params into a navigator for the circle member-management route, carrying the circle
 * id as a long.
 */
package com.dalreren.perftest

import android.content.Context

import com.therouter.TheRouter
import com.therouter.router.Navigator

internal object CircleManageRouteHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? {
        // A missing, non-numeric or out-of-range circleId becomes null, so no navigator is built.
        val circleId = params["circleId"]?.toLongOrNull()
        return if (circleId != null) {
            TheRouter.build("circle/manage_members")
                    .withLong("key_circle_id", circleId)
        } else {
            null
        }
    }
}

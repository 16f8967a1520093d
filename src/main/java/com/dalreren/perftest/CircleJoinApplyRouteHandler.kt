/*
 * Routes to the circle join-apply page, carrying approveId as a long extra.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

internal object CircleJoinApplyRouteHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? {
        // A missing or non-numeric approveId falls through to null.
        params["approveId"]?.toLongOrNull()?.let {
            return TheRouter.build("circle/join_apply").withLong("key_circle_apply_id", it)
        }
        return null
    }
}

/*
 * Ignores context and parameters and always returns a navigator for the profile/myDrafts route.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

object MyDraftsRouteHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator =
        TheRouter.build("profile/myDrafts")
}

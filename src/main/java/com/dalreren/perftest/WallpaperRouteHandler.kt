/*
 * Route handler that ignores its context and params and always returns a navigator built for the
 * wallpaper/home path.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

object WallpaperRouteHandler : RouteHandler {
    override fun handle(
        context: Context,
        params: Map<String, String>
    ): Navigator {
       return TheRouter.build("wallpaper/home")
    }
}

/*
 * Registers three wallpaper routes (result, home and design) in TheRouter's route table. init from
 * IRouterMapAPT delegates to the static addRoute, which makes one addRouteItem call per route.
 * ROUTERMAP0 lists the same routes as JSON, including the one parameter carried by the home route.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1307132159 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        const val ROUTERMAP0 = "[{\"path\":\"wallpaper/result\",\"className\":\"com.oplus.community.wallpaper.WallpaperResultActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"wallpaper/home\",\"className\":\"com.oplus.community.wallpaper.WallpaperHomeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"needLogin\":\"true\"}},{\"path\":\"wallpaper/design\",\"className\":\"com.oplus.community.wallpaper.WallpaperDesignActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("wallpaper/result","com.oplus.community.wallpaper.WallpaperResultActivity","",""))
            // Only wallpaper/home gets a parameter. The apply block adds it to the RouteItem
            // before addRouteItem receives it, so the item is registered with the parameter
            // already in place.
            addRouteItem(RouteItem("wallpaper/home","com.oplus.community.wallpaper.WallpaperHomeActivity","","").apply {
                // Key needLogin with the string value "true", matching the params object for this
                // path in ROUTERMAP0; the other two routes have empty params.
                addParams("needLogin","true")
            })
            addRouteItem(RouteItem("wallpaper/design","com.oplus.community.wallpaper.WallpaperDesignActivity","",""))
        }
    }

    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

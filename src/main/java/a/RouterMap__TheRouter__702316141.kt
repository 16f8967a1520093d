/*
 * Registers two routes in TheRouter's route table: main/activity to MainActivity and
 * launch/launcherPage to LauncherActivity. init from IRouterMapAPT delegates to the static
 * addRoute, which adds each RouteItem with empty action and description. ROUTERMAP0 mirrors both
 * routes as JSON with empty params.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__702316141 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        const val ROUTERMAP0 = "[{\"path\":\"main/activity\",\"className\":\"com.oplus.community.activity.MainActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"launch/launcherPage\",\"className\":\"com.oplus.community.activity.LauncherActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("main/activity","com.oplus.community.activity.MainActivity","",""))
            addRouteItem(RouteItem("launch/launcherPage","com.oplus.community.activity.LauncherActivity","",""))
        }
    }

    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * Route table of the screens module (splash and site selection), in the form of the other tables.
 */
@Keep
class RouterMap__TheRouter__610713328 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        const val ROUTERMAP0 = "[{\"path\":\"splash/activity\",\"className\":\"com.oplus.community.screens.SplashActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"site/selection\",\"className\":\"com.oplus.community.screens.SiteSelectionActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"transfer/login\",\"className\":\"com.oplus.community.screens.TransferLoginActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("splash/activity","com.oplus.community.screens.SplashActivity","",""))
            addRouteItem(RouteItem("site/selection","com.oplus.community.screens.SiteSelectionActivity","",""))
            addRouteItem(RouteItem("transfer/login","com.oplus.community.screens.TransferLoginActivity","",""))
        }
    }

    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

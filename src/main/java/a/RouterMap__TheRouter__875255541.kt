/*
 * Registers a single route, account/loginPanel to the fragment LoginPanelFragment, in TheRouter's
 * route table. init from IRouterMapAPT calls the static addRoute, which makes one addRouteItem
 * call. ROUTERMAP0 holds the same route as a one-element JSON array with empty action, description
 * and params.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__875255541 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        const val ROUTERMAP0 = "[{\"path\":\"account/loginPanel\",\"className\":\"com.oplus.community.account.ui.LoginPanelFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("account/loginPanel","com.oplus.community.account.ui.LoginPanelFragment","",""))
        }
    }

    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

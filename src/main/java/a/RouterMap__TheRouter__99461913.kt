/*
 * Registers three web_browser routes in TheRouter's route table: main and agreement, which map to
 * fragments, and activity, which maps to WebBrowser. init from IRouterMapAPT delegates to the
 * static addRoute, which makes one addRouteItem call per route. ROUTERMAP0 mirrors them as JSON
 * with empty params.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__99461913 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        const val ROUTERMAP0 = "[{\"path\":\"web_browser/main\",\"className\":\"com.oplus.community.jsbridge.fragment.WebBrowserOpFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"web_browser/agreement\",\"className\":\"com.oplus.community.jsbridge.fragment.AgreementFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"web_browser/activity\",\"className\":\"com.oplus.community.jsbridge.WebBrowser\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("web_browser/main","com.oplus.community.jsbridge.fragment.WebBrowserOpFragment","",""))
            addRouteItem(RouteItem("web_browser/agreement","com.oplus.community.jsbridge.fragment.AgreementFragment","",""))
            // This path maps to a class directly in the jsbridge package, unlike the two entries
            // above, which map to classes in its fragment subpackage.
            addRouteItem(RouteItem("web_browser/activity","com.oplus.community.jsbridge.WebBrowser","",""))
        }
    }

    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

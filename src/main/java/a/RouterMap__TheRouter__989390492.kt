/*
 * Registers three publisher routes in TheRouter's route table: two panel fragments and the
 * publish/article activity. init from IRouterMapAPT delegates to the static addRoute, which makes
 * one addRouteItem call per route. ROUTERMAP0 lists the same three routes as JSON with empty
 * action, description and params.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__989390492 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        const val ROUTERMAP0 = "[{\"path\":\"SettingsPanelFragment\",\"className\":\"com.oplus.community.publisher.ui.fragment.settings.SettingsPanelFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"CircleSelectListPanelFragment\",\"className\":\"com.oplus.community.publisher.ui.fragment.circle.CircleSelectListPanelFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"publish/article\",\"className\":\"com.oplus.community.publisher.ui.activity.PublishArticleActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            // The two fragment routes use the bare class name as their path, while the activity
            // uses the slash path publish/article. A caller must pass, for example,
            // "SettingsPanelFragment" itself to reach this fragment.
            addRouteItem(RouteItem("SettingsPanelFragment","com.oplus.community.publisher.ui.fragment.settings.SettingsPanelFragment","",""))
            addRouteItem(RouteItem("CircleSelectListPanelFragment","com.oplus.community.publisher.ui.fragment.circle.CircleSelectListPanelFragment","",""))
            addRouteItem(RouteItem("publish/article","com.oplus.community.publisher.ui.activity.PublishArticleActivity","",""))
        }
    }

    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

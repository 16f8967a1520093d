/*
 * Registers three TheRouter routes in the router's route table, each tying a path string to a
 * fragment or activity class name. The init override from IRouterMapAPT delegates to the static
 * addRoute. addRoute calls addRouteItem once per route with empty action and description.
 * ROUTERMAP0 describes the same three routes as a JSON array with empty params.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1031003535 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        const val ROUTERMAP0 = "[{\"path\":\"TopicSearchPanelFragment\",\"className\":\"com.oplus.community.topic.ui.fragment.TopicSearchPanelFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"topic/list\",\"className\":\"com.oplus.community.topic.ui.TopicListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"topic/detail\",\"className\":\"com.oplus.community.topic.ui.TopicDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            // Two paths use a slash form and this one uses the bare class name; lookups must use
            // the path string exactly as written here.
            addRouteItem(RouteItem("TopicSearchPanelFragment","com.oplus.community.topic.ui.fragment.TopicSearchPanelFragment","",""))
            addRouteItem(RouteItem("topic/list","com.oplus.community.topic.ui.TopicListActivity","",""))
            addRouteItem(RouteItem("topic/detail","com.oplus.community.topic.ui.TopicDetailActivity","",""))
        }
    }

    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

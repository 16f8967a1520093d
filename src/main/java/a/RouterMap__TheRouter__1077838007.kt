/*
 * Registers the social/message and social/chat routes, for MessageActivity and ChatActivity, in
 * TheRouter's route table. init from IRouterMapAPT delegates to the static addRoute, which makes
 * one addRouteItem call per route. ROUTERMAP0 gives the same two routes as JSON with empty action,
 * description and params.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1077838007 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        const val ROUTERMAP0 = "[{\"path\":\"social/message\",\"className\":\"com.oplus.community.social.activity.MessageActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"social/chat\",\"className\":\"com.oplus.community.social.activity.ChatActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            // Each call adds one RouteItem whose last two arguments are the empty action and
            // description also seen in ROUTERMAP0.
            addRouteItem(RouteItem("social/message","com.oplus.community.social.activity.MessageActivity","",""))
            addRouteItem(RouteItem("social/chat","com.oplus.community.social.activity.ChatActivity","",""))
        }
    }

    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

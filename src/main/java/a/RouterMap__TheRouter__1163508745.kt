package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * The circle module's route table, in the form TheRouter's processor generates (the tree lacked
 * it). Kept so shrinking leaves this class in place for lookup by name. It holds the circle routes
 * whose classes are built; the others (circle/article, circle/comment, circle/plaza, ...) join it
 * as their screens come in.
 */
@Keep
class RouterMap__TheRouter__1163508745 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        /**
         * JSON copy of the routes registered in addRoute; keep both lists in step.
         */
        const val ROUTERMAP0 = "[{\"path\":\"circle/addLink\",\"className\":\"com.oplus.community.circle.ui.fragment.AddLinkFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"circle/article\",\"className\":\"com.oplus.community.circle.ArticleActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"circle/allList\",\"className\":\"com.oplus.community.circle.CircleAllListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"circle/circleJoinedAllList\",\"className\":\"com.oplus.community.circle.CircleJoinedAllListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"circle/comment\",\"className\":\"com.oplus.community.circle.CommentDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"circle/create\",\"className\":\"com.oplus.community.circle.CreateCircleActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"circle/plaza\",\"className\":\"com.oplus.community.circle.CirclePlazaActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"members/mention\",\"className\":\"com.oplus.community.circle.MentionMembersActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"MentionUserPanelFragment\",\"className\":\"com.oplus.community.circle.ui.fragment.mentionuser.MentionUserPanelFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("circle/addLink","com.oplus.community.circle.ui.fragment.AddLinkFragment","",""))
            addRouteItem(RouteItem("circle/article","com.oplus.community.circle.ArticleActivity","",""))
            addRouteItem(RouteItem("circle/allList","com.oplus.community.circle.CircleAllListActivity","",""))
            addRouteItem(RouteItem("circle/circleJoinedAllList","com.oplus.community.circle.CircleJoinedAllListActivity","",""))
            addRouteItem(RouteItem("circle/comment","com.oplus.community.circle.CommentDetailActivity","",""))
            addRouteItem(RouteItem("circle/create","com.oplus.community.circle.CreateCircleActivity","",""))
            addRouteItem(RouteItem("circle/plaza","com.oplus.community.circle.CirclePlazaActivity","",""))
            addRouteItem(RouteItem("members/mention","com.oplus.community.circle.MentionMembersActivity","",""))
            addRouteItem(RouteItem("MentionUserPanelFragment","com.oplus.community.circle.ui.fragment.mentionuser.MentionUserPanelFragment","",""))
        }
    }

    /**
     * Registers the circle routes.
     */
    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

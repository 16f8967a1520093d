package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * The reward module's route table (the medal pages, the points mall and the check-in dialog), written by hand in the form TheRouter's KSP
 * processor gives it.
 */
@Keep
class RouterMap__TheRouter__1945211062 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        const val ROUTERMAP0 = "[{\"path\":\"reward/medalList\",\"className\":\"com.oplus.reward.ui.medal.MedalListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reward/medalSubList\",\"className\":\"com.oplus.reward.ui.medal.MedalSubListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reward/medalDetails\",\"className\":\"com.oplus.reward.ui.medal.MedalDetailsActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reward/pointsMall\",\"className\":\"com.oplus.reward.ui.PointsMallActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"CheckInFragment\",\"className\":\"com.oplus.reward.ui.checkin.CheckInFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        /**
         * 调用此类中的 addRoute 即可完成初始化
         */
        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("reward/medalList","com.oplus.reward.ui.medal.MedalListActivity","",""))
            addRouteItem(RouteItem("reward/medalSubList","com.oplus.reward.ui.medal.MedalSubListActivity","",""))
            addRouteItem(RouteItem("reward/medalDetails","com.oplus.reward.ui.medal.MedalDetailsActivity","",""))
            addRouteItem(RouteItem("reward/pointsMall","com.oplus.reward.ui.PointsMallActivity","",""))
            addRouteItem(RouteItem("CheckInFragment","com.oplus.reward.ui.checkin.CheckInFragment","",""))
        }
    }

    /**
     * Registers the three medal routes, the points mall and the check-in dialog.
     */
    override fun init() {
        // 批量注册所有路由信息
        addRoute()
    }

}

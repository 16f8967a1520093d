package a

import androidx.annotation.Keep
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * The profile module's routes (the routes the code navigates to: a user's profile, editing it, the
 * drafts, the official groups, the settings, the site list and the open-source licences), in the
 * form of the other route tables.
 */
@Keep
class RouterMap__TheRouter__1502337184 : IRouterMapAPT {

    companion object {
        const val COUNT = 1

        /** The same routes as addRoute, as JSON; keep the two in step. */
        const val ROUTERMAP0 = "[{\"path\":\"profile/user\",\"className\":\"com.oplus.community.profile.ui.UserProfileActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"profile/edit\",\"className\":\"com.oplus.community.profile.ui.EditProfileActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"profile/myDrafts\",\"className\":\"com.oplus.community.profile.ui.DraftsActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"profile/officialGroup\",\"className\":\"com.oplus.community.profile.ui.OfficialGroupActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"profile/settings\",\"className\":\"com.oplus.community.profile.ui.SettingsActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"profile/siteList\",\"className\":\"com.oplus.community.profile.ui.SiteListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"profile/openSource\",\"className\":\"com.oplus.community.profile.ui.OpenSourceActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."

        const val THEROUTER_APT_VERSION = "1.3.0"

        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("profile/user","com.oplus.community.profile.ui.UserProfileActivity","",""))
            addRouteItem(RouteItem("profile/edit","com.oplus.community.profile.ui.EditProfileActivity","",""))
            addRouteItem(RouteItem("profile/myDrafts","com.oplus.community.profile.ui.DraftsActivity","",""))
            addRouteItem(RouteItem("profile/officialGroup","com.oplus.community.profile.ui.OfficialGroupActivity","",""))
            addRouteItem(RouteItem("profile/settings","com.oplus.community.profile.ui.SettingsActivity","",""))
            addRouteItem(RouteItem("profile/siteList","com.oplus.community.profile.ui.SiteListActivity","",""))
            addRouteItem(RouteItem("profile/openSource","com.oplus.community.profile.ui.OpenSourceActivity","",""))
        }
    }

    override fun init() {
        addRoute()
    }

}

package com.oplus.community.circle.entity

import com.dalreren.perftest.AppEnvironment
import com.google.gson.annotations.SerializedName
import com.oplus.community.resources.R

/**
 * A tab of the home screen: the built-in explore and following tabs, then the tabs of the server's
 * navigation list, in their [sort] order, which show the web page at [url] (in a new web view
 * when [shouldOpenInNewWebview]).
 */
data class HomeTabDTO(
    @SerializedName("type") val type: Int = TYPE_WEB,
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("openInNewWebview") val shouldOpenInNewWebview: Boolean = false,
) {
    @Transient
    var hasDisplaySearchView: Boolean? = null

    @Transient
    var hasDisplayPostView: Boolean = false

    companion object {
        const val TYPE_WEB = 0
        const val TYPE_EXPLORE = 1
        const val TYPE_FOLLOWING = 2

        fun createExploreTab(): HomeTabDTO =
            HomeTabDTO(type = TYPE_EXPLORE, name = AppEnvironment.getInstance().getNormalString(R.string.home_tab_explore))

        fun createFollowingTab(): HomeTabDTO =
            HomeTabDTO(type = TYPE_FOLLOWING, name = AppEnvironment.getInstance().getNormalString(R.string.home_tab_following))
    }
}

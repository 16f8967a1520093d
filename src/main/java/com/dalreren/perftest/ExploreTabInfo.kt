/*
 * Holds one explore tab as parsed by Gson under the serialized names, read through getters.
 * totalCount has no serialized name, so Gson matches it by field name, and it is the only field
 * with a setter.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.utils.isDarkMode

data class ExploreTabInfo(
    @SerializedName("image")
    private var iconUrl: String? = null,

    @SerializedName("imageDarkMode")
    private var iconDarkUrl: String? = null,

    @SerializedName("title")
    private var name: String? = null,

    @SerializedName("needLogin")
    private var needLogin: Boolean = false,

    @SerializedName("link")
    private var link: String? = null,

    private var totalCount: Int = 0,
) {

    /**
     * The app's dark mode is checked on every call, so the URL can change between calls, and it
     * can be null even when the other URL is set.
     */
    fun getIcon(): String? = if (AccountManager.getInstance().realApplication.isDarkMode) iconDarkUrl else iconUrl

    fun getTitle() = name

    fun isNeedLogin() = needLogin

    fun getLink() = link

    fun getTotalCount() = totalCount


    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }
}

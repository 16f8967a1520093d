package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * One quick-access tab of the explore page (the mini banners): a title and icon that open [url],
 * some only for a signed-in user. [tabCount] is how many tabs are shown together, set by the
 * list so that each tab can size itself.
 */
data class CircleTab(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("needLogin") val needLogin: Boolean = false,
) {
    @Transient
    var tabCount: Int = 0

    /** The link a tap opens. */
    val link: String?
        get() = url
}

package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * One rotating banner of the explore page, as the operator sets it up: its picture, the link it
 * opens (an app route or a web page; with neither, the H5 parameter names the page) and the
 * article it promotes.
 */
data class CircleBanner(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("title") val title: String? = null,
    @SerializedName("picture") val picture: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("h5Param") val h5Param: String? = null,
    @SerializedName("threadId") val threadId: Long = 0L,
) {
    /** The link a tap opens. */
    val link: String?
        get() = url
}

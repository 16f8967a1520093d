/*
 * Gson model of a recent event, in which title, image and link may be null.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class RecentEvent(
    @SerializedName("title")
    val title: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("link")
    val link: String?
)

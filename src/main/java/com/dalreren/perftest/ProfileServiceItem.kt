/*
 * A profile service entry read by Gson. The JSON keys desc and showNew fill title and newFlag, and
 * the link and flag fields may be null.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class ProfileServiceItem(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("desc")
    val title: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("darkImage")
    val darkImage: String = "",
    @SerializedName("webLink")
    val webLink: String? = null,
    @SerializedName("appLink")
    val appLink: String? = null,
    @SerializedName("showNew")
    val newFlag: Int? = null,
)

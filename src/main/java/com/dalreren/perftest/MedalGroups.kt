/*
 * Gson model of a user's medal summary; SerializedName gives each JSON key, and groups may be
 * null.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class MedalGroups(
    @SerializedName("uid")
    val userId: String,
    @SerializedName("nickname")
    val userName: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("medalCount")
    val medalCount: Int,
    @SerializedName("userMedalCenterVOList")
    val groups: List<MedalGroup>?
)

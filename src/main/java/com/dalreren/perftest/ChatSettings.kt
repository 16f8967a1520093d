/*
 * Gson model for chat blocking, mapping JSON "inList" onto isBlocked.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class ChatSettings(
    @SerializedName("blockType")
    val blockType: Int?,
    @SerializedName("inList")
    val isBlocked: Boolean,
)

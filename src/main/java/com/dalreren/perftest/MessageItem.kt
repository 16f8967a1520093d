package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * A report reason as the server lists it (/report types): its id (sent back with a report), its
 * name and the content type (article, comment, user...) it applies to.
 */
data class MessageItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: Int,
)

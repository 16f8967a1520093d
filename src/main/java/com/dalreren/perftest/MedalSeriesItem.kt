package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * One level of a medal series as its details page shows it: the medal, the user's state of it
 * (info) and the tasks that earn it. The screens also name it MedalItemDTO.
 */
data class MedalSeriesItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("sortIndex")
    val sortIndex: Int? = null,
    @SerializedName("userMedalIndexVO")
    val info: UserMedalIndexVO? = null,
    @SerializedName("userMedalTaskInfoVOList")
    val tasks: List<UserMedalTaskInfoVO>? = null
) {
    /** Whether the user has picked this level on the details page (not sent by the server). */
    @Transient
    var isSelected: Boolean = false

    /** A level the user has not received is shown locked. */
    val isLocked: Boolean
        get() = info == null || info.isNotReceived()

    /** Whether the user has received this level. */
    val isOwn: Boolean
        get() = info?.isReceived() == true || info?.isExpired() == true

    /** The server sent no state of the user for this level. */
    val hasNoStatus: Boolean
        get() = info == null

    fun isCurrent(medalId: String?): Boolean = id == medalId

    fun matches(medalId: String?): Boolean = id == medalId
}

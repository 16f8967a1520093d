package com.dalreren.perftest

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.oplus.community.resources.R

/** One section of the medal center: its type (the sub-list it opens), its medals and whether it has more. */
data class MedalGroup(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("sortOrder")
    val sortOrder: Int = 0,
    @SerializedName("hasMore")
    val showMore: Boolean = false,
    @SerializedName("medalList")
    val medals: List<MedalItem>? = null
) {
    /** The section's title, by its type (the server sends none): check-in medals, activity medals, else medals. */
    @get:StringRes
    val titleRes: Int?
        get() = when (type) {
            1 -> R.string.medal_group_check_in
            2 -> R.string.medal_group_activity
            else -> R.string.nova_community_title_medal_list
        }
}

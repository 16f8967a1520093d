package com.dalreren.perftest

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName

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
    /** The section's title; the server sends none, so the section is shown without one. */
    @StringRes
    val titleRes: Int? = null
}

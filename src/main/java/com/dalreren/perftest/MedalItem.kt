package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * A medal as the medal center and its sub-lists show it: one medal, or a series (isSeries) whose
 * levels are its subMedals. The screens name it MedalItem, MedalInfo and MedalDetailDTO.
 */
data class MedalItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("medalId")
    val medalId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("series")
    val isSeries: Boolean = false,
    @SerializedName("seriesName")
    val seriesName: String? = null,
    @SerializedName("obtained")
    val isObtained: Boolean = false,
    @SerializedName("sortOrder")
    val sortOrder: Int = 0,
    @SerializedName("subMedals")
    val subMedals: List<MedalItem>? = null
) {
    /** The medals the item stands for: a series' levels, or the medal itself. */
    val medals: List<MedalItem>
        get() = subMedals ?: listOf(this)

    /** How many medals the item stands for. */
    val count: Int
        get() = subMedals?.size ?: 1

    val subMedalCount: Int
        get() = subMedals?.size ?: 0

    /** The id that the medal details page opens with. */
    fun detailId(): String = medalId.ifEmpty { id }
}

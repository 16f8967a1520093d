package com.oplus.community.circle.entity

import com.google.gson.annotations.SerializedName

/**
 * The state of the campaign an article takes part in, as the campaign-status endpoint sends it.
 */
data class CampaignDTO(
    @SerializedName("campaigning") private val campaigning: Boolean = false,
) {
    /** Whether the campaign is running now. */
    fun getCampaigning(): Boolean = campaigning
}

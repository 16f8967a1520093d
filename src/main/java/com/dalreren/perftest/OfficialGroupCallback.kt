package com.dalreren.perftest

import com.oplus.community.profile.entity.OfficialGroupDetailDTO

/**
 * The official groups' click handler (the layouts' handler/action variable): joining a group
 * opens its detail, and the detail's QR code can be saved. Each screen overrides the one it offers.
 */
interface OfficialGroupCallback {
    fun joinToOfficialCommunity(officialCommunityDetails: OfficialGroupDetailDTO?) {}

    fun saveQRCode(officialCommunityDetails: OfficialGroupDetailDTO?) {}
}

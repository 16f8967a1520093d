/*
 * Loads the official community group list wrapped in a UI state.
 */
package com.dalreren.perftest

import com.oplus.community.profile.entity.OfficialGroupInfoDTO

interface OfficialCommunityRepository {
    suspend fun queryOfficialCommunityList(): UiState2<List<OfficialGroupInfoDTO>>
}

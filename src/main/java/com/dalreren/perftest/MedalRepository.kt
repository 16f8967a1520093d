package com.dalreren.perftest

/** The medals of a user: the medal center, its sub-lists, a series' details, receiving and wearing one. */
interface MedalRepository {
    suspend fun getMedalGroupsInfo(userId: Long?): UiState2<MedalGroups>

    suspend fun getMedalPagingData(uid: Long, type: Int, page: Int, limit: Int): MedalPagingData

    suspend fun getMedalDetailsDTO(id: String, userId: Long?): UiState2<List<MedalSeriesItem>>

    suspend fun receiveMedal(medalBody: MedalRequest): UiState2<Boolean>

    suspend fun equipMedal(medalBody: MedalRequest): UiState2<Boolean>
}

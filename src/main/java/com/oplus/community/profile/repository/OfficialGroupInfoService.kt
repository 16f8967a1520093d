/*
 * Declares one Retrofit GET that returns the list of official groups, wrapped in ResultWrapper.
 */
package com.oplus.community.profile.repository

import com.dalreren.perftest.ResultWrapper
import com.oplus.community.profile.entity.OfficialGroupInfoDTO
import retrofit2.http.GET

internal interface OfficialGroupInfoService {
    @GET("/operate/api/group/v1/queryList")
    suspend fun queryOfficialCommunityList(): ResultWrapper<List<OfficialGroupInfoDTO>>
}

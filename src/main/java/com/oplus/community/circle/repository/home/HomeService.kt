/*
 * Declares the three home-screen requests as Retrofit suspend functions, and their data types are
 * nullable. DefaultHomeRepository reads that data with !! after it checks for code 200.
 */
package com.oplus.community.circle.repository.home

import com.dalreren.perftest.Result2 as Result
import com.dalreren.perftest.SearchTrend as Trend
import com.oplus.community.circle.entity.HomeTabDTO
import retrofit2.http.GET

interface HomeService {
    @GET("/task/api/sign/v1/check/today")
    suspend fun hasCheckInForToday(): Result<Int?>

    @GET("/operate/api/navigation/v1/gets")
    suspend fun queryHomeTabs(): Result<List<HomeTabDTO>?>

    @GET("/ugc/api/hot/v1/list")
    suspend fun querySearchTrends(): Result<List<Trend>?>

}

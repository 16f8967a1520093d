/*
 * Retrofit interface with a single suspend GET that asks for one page of country-circle articles
 * by sort type, page and limit, wrapped in ResultWrapper.
 */
package com.oplus.community.circle.repository

import com.dalreren.perftest.PageData
import com.dalreren.perftest.ResultWrapper
import com.oplus.community.model.entity.CircleArticle

import retrofit2.http.GET
import retrofit2.http.Query

internal interface LocalCircleService {
    @GET("/circle/api/thread/v1/countryCircle/list")
    suspend fun getLocalCircleArticleList(
        @Query("sortType") sortType: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ResultWrapper<PageData<CircleArticle>>
}

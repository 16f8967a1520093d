/*
 * Declares the suspend data calls behind the community home, circle, explore and ranking screens.
 * Each call returns its payload wrapped in UiState2, so callers run it from a coroutine and unwrap
 * success or failure themselves. Paged lists come back as PageData, and plain lists come back as
 * List.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.Page

interface CommunityDataSource {
    /**
     * Takes lastTid and limit as its only paging inputs and returns a HomeRecommendResult rather
     * than a PageData.
     */
    suspend fun getHomeRecommendListResult(
        lastTid: Long,
        limit: Int
    ): UiState2<HomeRecommendResult>

    suspend fun getPage(name: String): UiState2<Page>

    /**
     * 圈子推荐列表
     */
    suspend fun getRecommendCircleList(): UiState2<List<CircleInfoDTO>>

    /**
     * 跳过推荐圈子
     */
    suspend fun skipRecommendCircleList(): UiState2<String>

    /**
     * 加入推荐圈子
     */
    suspend fun joinRecommendCircleList(circleList: List<CircleInfoDTO>): UiState2<String>

    /**
     * Shares its parameter and result types with getCircleArticleListResultForRecent, so both can
     * be drawn by the same list code.
     */
    suspend fun getCircleArticleListResult(
        params: CircleArticleParams
    ): UiState2<PageData<CircleArticle>>

    /**
     * 获取圈子下的文章列表
     *
     * @param params [CircleArticleParams]
     * @return [UiState2] 封装响应结果
     */
    suspend fun getCircleArticleListResultForRecent(
        params: CircleArticleParams
    ): UiState2<PageData<CircleArticle>>

    suspend fun getCircleDisplayListResult(): UiState2<List<CircleCategoryDTO>>

    suspend fun getArticleRecommendListResult(params: RecommendParams): UiState2<PageData<CircleArticle>>

    suspend fun querySmallBannerList(): UiState2<List<CirclePiece>>

    // 首页Tab列表
    suspend fun queryTabList(): UiState2<List<CircleTab>>

    // 首页推荐banner列表
    suspend fun queryBannerList(): UiState2<List<CircleBanner>>

    // 首页推荐热词列表
    suspend fun queryHotWords(): UiState2<List<Any>>

    // 推荐创造者
    suspend fun queryTopCreatorList(): UiState2<PageData<ExplorePopularDTO>>

    /**
     * Count is the only input, and the result is a plain list rather than a PageData.
     */
    suspend fun queryActiveRankingList(
        count: Int
    ): UiState2<List<ExplorePopularDTO>>

    suspend fun queryTrendingTopicList(): UiState2<PageData<TopicItem>>
}

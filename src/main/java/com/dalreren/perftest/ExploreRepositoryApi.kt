package com.dalreren.perftest

import com.dalreren.perftest.RecommendParams as ArticleRecommendParams
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.Page

interface ExploreRepositoryApi {
    suspend fun getArticleRecommendListResult(params: ArticleRecommendParams): UiState<PageData<CircleArticle>>
    suspend fun getCircleArticleListResult(params: CircleArticleParams): UiState<PageData<CircleArticle>>
    suspend fun getCircleArticleListResultForRecent(params: CircleArticleParams): UiState<PageData<CircleArticle>>
    suspend fun getCircleDisplayListResult(): UiState<List<CircleCategoryDTO>>
    suspend fun getHomeRecommendListResult(lastTid: Long, limit: Int): UiState<HomeRecommendList>
    suspend fun getPage(name: String): UiState<Page>
    suspend fun getRecommendCircleList(): UiState<List<CircleInfoDTO>>
    suspend fun joinRecommendCircleList(circleList: List<CircleInfoDTO>): UiState<String>
    suspend fun queryActiveRankingList(count: Int): UiState<List<ExplorePopularDTO>>
    suspend fun queryBannerList(): UiState<List<CircleBanner>>
    suspend fun queryHotWords(): UiState<List<Any>>
    suspend fun querySmallBannerList(): UiState<List<CirclePiece>>
    suspend fun queryTabList(): UiState<List<CircleTab>>
    suspend fun queryTopCreatorList(): UiState<PageData<ExplorePopularDTO>>
    suspend fun queryTrendingTopicList(): UiState<PageData<TopicItem>?>
    suspend fun skipRecommendCircleList(): UiState<String>
}

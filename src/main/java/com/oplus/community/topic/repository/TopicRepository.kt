package com.oplus.community.topic.repository

import com.dalreren.perftest.PageData
import com.dalreren.perftest.TopicCenterConfig
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.topic.entity.TopicCategory

/**
 * Topic repository.
 */
interface TopicRepository {
    /**
     * Get recently posted topic paging data.
     * @param pageNumber the index of [TopicItem] list.
     */
    suspend fun getRecentlyTopicPagingData(pageNumber: Int): UiState2<PageData<TopicItem>>

    /**
     * Get following topic paging data.
     * @param pageNumber the index of [TopicItem] list.
     */
    suspend fun getFollowingTopicPagingData(pageNumber: Int): UiState2<PageData<TopicItem>>

    /**
     * Get recommended topic paging data.
     * @param pageNumber the index of [TopicItem] list.
     */
    suspend fun getRecommendTopicPagingData(pageNumber: Int): UiState2<PageData<TopicItem>>

    /**
     * Get recommended topic List.
     * @param page page index.
     */
    suspend fun getRecommendedTopicList(page: Int): UiState2<PageData<TopicItem>>

    /**
     * Get following topic List.
     * @param page page index.
     */
    suspend fun getFollowingTopicList(page: Int): UiState2<PageData<TopicItem>>

    /**
     * Follow the topic.
     * @param id The id of topic.
     */
    suspend fun followTopic(id: String): UiState2<Boolean>

    /**
     * Unfollow the topic.
     * @param id The id of topic.
     */
    suspend fun unfollowTopic(id: String): UiState2<Boolean>

    /**
     * Load Topic center config and category list.
     */
    suspend fun loadTopicCoverAndCategories(): UiState2<Pair<TopicCenterConfig, List<TopicCategory>>>

    /**
     * Search the topic.
     * @param keyword The keyword you want to search.
     * @param page The index of page.
     */
    suspend fun searchTopic(
        keyword: String,
        page: Int,
    ): UiState2<PageData<TopicItem>>

    /**
     * Get topic paging data under the given [topicCategory].
     * @param topicCategory The topic category.
     * @param pageNumber The index of page.
     */
    suspend fun getTopicPagingDataByCategory(
        topicCategory: TopicCategory,
        pageNumber: Int,
    ): UiState2<PageData<TopicItem>>

    /**
     * Get topic detail.
     * @param id Id of the topic.
     */
    suspend fun getTopicDetail(id: String): UiState2<TopicItem>

    /**
     * Get articles by topic.
     * @param queryParams article query params.
     */
    suspend fun getArticlesPagingDataByTopic(queryParams: TopicQueryParams): UiState2<PageData<CircleArticle>>

    /**
     * TopicQueryParams is used to query articles by topic.
     * @property topicId Id of the topic.
     * @property sortType Sort type of the articles.
     * @property pageNumber Page number.
     * @property limit Max size of each page.
     */
    data class TopicQueryParams(
        val topicId: String? = null,
        val sortType: Int = 1,
        val pageNumber: Int = 1,
        val limit: Int = 15,
    )
}

/*
 * Declares suspending article operations: three paged list queries that share ArticleQueryParams
 * and return PageData of CircleArticle, and three id-keyed actions that return a Boolean, with
 * every result wrapped in UiState2.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

interface CircleArticleApi {
    /**
     * 查询发布的文章列表
     */
    suspend fun queryPublishArticleList(simpleArticleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>>

    /**
     * 获取收藏的文章列表
     */
    suspend fun getFavoriteArticles(simpleArticleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>>

    /**
     * 在个人资料页面置顶Article
     */
    suspend fun stickyArticleOnProfile(articleId: Long): UiState2<Boolean>

    /**
     * 取消Article在个人资料页面的置顶
     */
    suspend fun unStickyArticleOnProfile(articleId: Long): UiState2<Boolean>

    /**
     * 获取用户的书签列表
     */
    suspend fun getUserBookmarkList(simpleArticleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>>

    /**
     * 从书签中移除Article
     */
    suspend fun removeFromBookmark(tid: Long): UiState2<Boolean>

}

/*
 * Declares the suspend operations for one article: loading it and its translation, reporting views
 * and reading progress, bookmarking, moderator actions on a thread, posting and editing comments,
 * paging comments in three orders, article advertising, voting and campaign status. Every call's
 * outcome comes back wrapped in Result2.
 */
package com.dalreren.perftest

import com.oplus.community.circle.entity.CampaignDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO

internal interface ArticleService {
    suspend fun getArticleInfo(articleId: Long): Result2<CircleArticle>
    suspend fun getTranslateDataForThreadDetails(threadsId: Long): Result2<TranslateThreadsDTO>

    suspend fun viewArticle(articleId: Long): Result2<Boolean>

    suspend fun reportStartReading(articleId: Long): Result2<Boolean>

    suspend fun reportFinishReading(articleId: Long): Result2<Boolean>

    /**
     * willIn chooses the direction of the bookmark change for thread tid.
     */
    suspend fun setInBookmark(tid: Long, willIn: Boolean): Result2<Boolean>

    /**
     * closeThreads and cancelCloseThreads form a pair, as do bestPickThreads with
     * cancelBestPickThreads and showThread with hideThread.
     */
    suspend fun closeThreads(articleId: Long): Result2<Boolean>

    suspend fun cancelCloseThreads(articleId: Long): Result2<Boolean>

    suspend fun bestPickThreads(articleId: Long): Result2<Boolean>

    suspend fun cancelBestPickThreads(articleId: Long): Result2<Boolean>
    suspend fun moveThreads(body: ThreadsMoveBody): Result2<Boolean>
    suspend fun showThread(articleId: Long): Result2<Boolean>
    suspend fun hideThread(articleId: Long): Result2<Boolean>

    /**
     * Returns a Long inside Result2, as editCommentOnArticle does.
     */
    suspend fun commentOnArticle(params: CommentParams): Result2<Long>
    suspend fun editCommentOnArticle(params: CommentEditParams): Result2<Long>


    suspend fun checkHasBrowsingTask(articleId: Long): Result2<BrowsingTaskResponse>
    /**
     * The three comment list calls take the same CommentListParams and each returns one PageData
     * page.
     */
    suspend fun getCommentListForEarliest(params: CommentListParams): Result2<PageData<CommentDTO>>
    suspend fun getCommentListForHot(params: CommentListParams): Result2<PageData<CommentDTO>>
    suspend fun getCommentListForLatest(params: CommentListParams): Result2<PageData<CommentDTO>>
    suspend fun loadArticleAdvertising(): Result2<ArticleItem>
    /**
     * Takes the ArticleItem that loadArticleAdvertising produced, as markHaveViewed does.
     */
    suspend fun markAsNotInterested(articleAdvertising: ArticleItem): Result2<Boolean>
    suspend fun markHaveViewed(articleAdvertising: ArticleItem): Result2<Boolean>
    suspend fun executeVote(id: Long, tid: Long): Result2<List<ResultOption>>
    suspend fun getCampaignStatusForArticle(
        tid: Long,
        campaignType: Int
    ): Result2<CampaignDTO>
}

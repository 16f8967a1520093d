package com.dalreren.perftest

import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.circle.entity.CampaignDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO

interface ArticleRepository {
    suspend fun getArticleInfo(articleId: Long): UiState<CircleArticle>
    suspend fun executeVote(id: Long, tid: Long): UiState<List<ResultOption>>
    suspend fun showThread(articleId: Long): UiState<Boolean>
    suspend fun setInBookmark(tid: Long, willIn: Boolean): UiState<Boolean>
    suspend fun viewArticle(articleId: Long): UiState<Boolean>
    suspend fun hideThread(articleId: Long): UiState<Boolean>
    suspend fun closeThreads(articleId: Long): UiState<Boolean>
    suspend fun cancelCloseThreads(articleId: Long): UiState<Boolean>
    suspend fun bestPickThreads(articleId: Long): UiState<Boolean>
    suspend fun cancelBestPickThreads(articleId: Long): UiState<Boolean>
    suspend fun reportStartReading(articleId: Long): UiState<Boolean>
    suspend fun reportFinishReading(articleId: Long): UiState<Boolean>
    suspend fun checkHasBrowsingTask(articleId: Long): UiState<BrowsingTaskResponse>
    suspend fun getCommentListForEarliest(params: CommentListParams): UiState<PageData<CommentDTO>>
    suspend fun getCommentListForHot(params: CommentListParams): UiState<PageData<CommentDTO>>
    suspend fun getCommentListForLatest(params: CommentListParams): UiState<PageData<CommentDTO>>
    suspend fun getCampaignStatusForArticle(tid: Long, campaignType: Int): UiState<CampaignDTO>
    suspend fun commentOnArticle(params: CommentParams): UiState<Long?>
    suspend fun editCommentOnArticle(params: CommentEditParams): UiState<Long?>
    suspend fun moveThreads(body: MoveThreadsRequest): UiState<Boolean>
    suspend fun getTranslateDataForThreadDetails(threadsId: Long): UiState<TranslateThreadsDTO>
    suspend fun loadArticleAdvertising(): UiState<ArticleItem?>
    suspend fun markAsNotInterested(articleAdvertising: ArticleItem): UiState<Boolean>
    suspend fun markHaveViewed(articleAdvertising: ArticleItem): UiState<Boolean>
}

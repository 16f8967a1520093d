package com.dalreren.perftest

import com.oplus.community.common.entity.BlockBody
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO

/**
 * The community's shared actions on content and users (report, block, like, pin, verify, feature,
 * hide, translate, follow, the AI assistant's references), each reporting its outcome as a
 * [UiState2]. Implemented by DefaultCommonRepository (com.oplus.community.data.repository).
 */
interface CommonRepository {
    suspend fun getReportTypes(): UiState2<List<MessageItem>>

    suspend fun getTranslateDataForComment(tid: Long, commentId: Long): UiState2<TranslateResult>

    suspend fun submitReport(contentType: Int, targetId: Long, reasonId: Long, description: String): UiState2<Boolean>

    suspend fun blockContent(blockBody: BlockBody): UiState2<Boolean>

    /** Removes an article; a failure is thrown to the caller. */
    suspend fun removeArticle(circleId: Long, articleId: Long): Boolean

    suspend fun likeArticle(articleId: Long): UiState2<Boolean>

    suspend fun unlikeArticle(articleId: Long): UiState2<Boolean>

    suspend fun stickyComment(articleId: Long, commentId: Long): UiState2<Boolean>

    suspend fun unStickyComment(articleId: Long, commentId: Long): UiState2<Boolean>

    suspend fun verifyForComment(articleId: Long, commentId: Long): UiState2<Boolean>

    suspend fun removeVerifyForComment(articleId: Long, commentId: Long): UiState2<Boolean>

    suspend fun featureForComment(articleId: Long, commentId: Long, parentCid: Long?, contentType: Int): UiState2<Boolean>

    suspend fun removeFeatureForComment(articleId: Long, commentId: Long, parentCid: Long?, contentType: Int): UiState2<Boolean>

    suspend fun unlikeComment(id: Long, tid: Long): UiState2<Boolean>

    suspend fun likeComment(id: Long, tid: Long): UiState2<Boolean>

    suspend fun hideComment(threadId: Long, commentId: Long): UiState2<Boolean>

    suspend fun getAiAssistReferences(ids: List<Long>): UiState2<List<CommentAiAssistReferenceDTO>>

    suspend fun feedbackHelpfulForAiAssist(commentId: Long, state: Int): UiState2<Boolean>

    suspend fun followSb(userId: Long): UiState2<Boolean>

    suspend fun unfollowSb(userId: Long): UiState2<Boolean>
}

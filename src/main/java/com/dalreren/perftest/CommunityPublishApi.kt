/*
 * Declares suspending operations to publish and update moments, articles and polls, count and save
 * drafts, and fetch circle, article, prefill and draft details. Every call wraps its result in
 * UiState2, so callers read success or failure from that type.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.publisher.ui.entry.DraftDetailDTO
import com.oplus.community.publisher.ui.entry.DraftResultDTO
import com.oplus.community.publisher.ui.entry.PrefillContent

interface CommunityPublishApi {

    /**
     * Each publish and update variant takes the same PostParams input and yields a String payload.
     */
    suspend fun updateMoment(postParams: PostParams): UiState2<String>

    suspend fun publishMoment(postParams: PostParams): UiState2<String>

    suspend fun publishArticle(postParams: PostParams): UiState2<String>

    suspend fun updateArticle(postParams: PostParams): UiState2<String>

    suspend fun publishPoll(postParams: PostParams): UiState2<String>

    suspend fun updatePoll(postParams: PostParams): UiState2<String>

    suspend fun getCurrentDraftsCount(): UiState2<Int>

    /**
     * Each lookup takes a numeric id and returns the matching entity or DTO.
     */
    suspend fun getCircleInfo(circleId: Long): UiState2<CircleInfoDTO>

    suspend fun getArticleInfo(articleId: Long): UiState2<CircleArticle>

    suspend fun queryPrefillContent(id: Long): UiState2<PrefillContent>

    suspend fun saveDraftDetail(body: DraftBody): UiState2<DraftResultDTO>

    suspend fun getDraftDetail(id: Long): UiState2<DraftDetailDTO>
}

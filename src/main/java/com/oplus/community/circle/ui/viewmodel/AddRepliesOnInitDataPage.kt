/*
 * Records the first page of replies after the initial load: appends the mapped replies to
 * allReplies and sets the paging fields totalPages, currentPage and hasMore.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.CommentItemMapper
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.model.entity.CommentDTO

internal suspend fun CommentDetailViewModel.addRepliesOnInitDataPage(
    getReplyListResult: UiState.Success<PageData<CommentDTO>>,
    page: Int,
) {
    val replies = getReplyListResult.data.list
    if (replies.isNotEmpty()) {
        allReplies.addAll(CommentItemMapper.mapComments(replies, isFeatureEnabled))
        totalPages = 1
        currentPage = page
        hasMore = getReplyListResult.data.hasMore
    } else {
        // An empty page leaves currentPage unchanged and raises totalPages only when it is 0.
        if (totalPages == 0) {
            totalPages = 1
        }
        hasMore = true
    }
}

/*
 * Fetches one page of replies for a comment through fetchReplyList, in the UiState<PageData> shape
 * that getCommentAndReplies takes.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.model.entity.CommentDTO

internal suspend fun CommentDetailViewModel.getReplyListTask(
    commentId: Long,
    page: Int,
): UiState<PageData<CommentDTO>> {
    return fetchReplyList(commentId, page)
}

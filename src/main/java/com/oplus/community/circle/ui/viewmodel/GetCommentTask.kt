/*
 * Loads one comment by comment and article id through fetchComment and returns its UiState
 * directly.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.model.entity.CommentDTO

suspend fun CommentDetailViewModel.getCommentTask(commentId: Long, articleId: Long): UiState<CommentDTO> {
    return fetchComment(commentId, articleId)
}

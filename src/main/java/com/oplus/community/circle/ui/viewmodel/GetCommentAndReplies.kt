/*
 * Merges the comment result and the first reply page into the initial state, or otherwise posts
 * one of the results to initResult and stops. On success it sets permission and comment, rebuilds
 * the replies, then sends the item list.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.Permission
import com.oplus.community.model.entity.CommentDTO

internal suspend fun CommentDetailViewModel.getCommentAndReplies(
    getCommentResult: UiState<CommentDTO>,
    getReplyListResult: UiState<PageData<CommentDTO>>,
    page: Int,
) {
    if (getCommentResult !is UiState.Success || getReplyListResult !is UiState.Success) {
        // A failed comment request takes precedence over the reply list result
        initResult.postValue(
            if (getCommentResult is UiState.Error) {
                getCommentResult
            } else {
                getReplyListResult
            }
        )
        return
    }

    permission = Permission.fromIdentityType(getCommentResult.data.identityType)

    // Clearing first stops a repeated initial load from stacking onto old replies, since
    // addRepliesOnInitDataPage only appends.
    allReplies.clear()
    comment = getCommentResult.data
    generateCommentDetails(getCommentResult.data)
    addRepliesOnInitDataPage(getReplyListResult, page)
    isInitialized = getCommentResult.data.isInitialized
    sendCommentAndReplyItemListResult(getCommentResult)
}

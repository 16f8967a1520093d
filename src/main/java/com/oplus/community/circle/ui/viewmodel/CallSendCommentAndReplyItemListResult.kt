/*
 * Publishes a comment-detail load result on the main thread, pruning duplicate replies first, but
 * only when the load succeeded.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.UiState2 as UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * to send comment and reply item list
 */
internal suspend fun CommentDetailViewModel.sendCommentAndReplyItemListResult(result: UiState<*>) {
    withContext(Dispatchers.Main) {
        if (result is UiState.Success) {
            // This runs before initResult is assigned, so the cleanup happens ahead of publishing;
            // non-Success results skip it.
            callRemoveDuplicateReplies()
        }
        initResult.value = result
    }
}

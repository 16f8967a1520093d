/*
 * Publishes a reply-page result, along with its paired string, on the main thread; duplicate
 * replies are pruned first, but only when the page loaded successfully.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.model.entity.CommentDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * to send reply item list
 */
internal suspend fun CommentDetailViewModel.sendReplyItemListResult(result: Pair<String, UiState<PageData<CommentDTO>>>) {
    withContext(Dispatchers.Main) {
        // Only the second element decides whether pruning runs; the pair itself is assigned to
        // replyListResult unchanged.
        if (result.second is UiState.Success) {
            callRemoveDuplicateReplies()
        }
        replyListResult.value = result
    }
}

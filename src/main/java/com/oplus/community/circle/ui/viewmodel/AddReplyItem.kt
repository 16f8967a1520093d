/*
 * Appends one reply, typed by isAigcSource, removes duplicates, then pushes replyEntries to the
 * adapter.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.CommentListAdapter
import com.dalreren.perftest.ReplyAiAssistItem
import com.dalreren.perftest.ReplyItem
import com.oplus.community.model.entity.CommentDTO

internal fun CommentDetailViewModel.addReplyItem(reply: CommentDTO, adapter: CommentListAdapter) {
    val commentItem =
        if (reply.isAigcSource) {
            ReplyAiAssistItem(reply)
        } else {
            ReplyItem(reply)
        }
    allReplies.add(commentItem)
    // This runs before adapter.updateItems, so deduplication happens ahead of the refresh.
    removeDuplicateReplies()
    adapter.updateItems(replyEntries)
}

/*
 * Turns the top comment into detail items appended to items: an AI-assist item for AIGC comments,
 * or otherwise a list built with replyStatus.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.CommentAiAssistData
import com.dalreren.perftest.CommentAiAssistItem
import com.dalreren.perftest.CommentDetailItemBuilder
import com.oplus.community.model.entity.CommentDTO

internal fun CommentDetailViewModel.generateCommentDetails(comment: CommentDTO): Any {
    // Returns either the single item or the list, hence the Any type; an empty list is returned
    // but adds nothing to items.
    return if (comment.isAigcSource) {
        val commentAssistItem = CommentAiAssistItem.create(CommentAiAssistData.from(comment))
        items.add(commentAssistItem)
        commentAssistItem
    } else {
        val commentEntry = CommentDetailItemBuilder.buildItems(comment, replyStatus)

        if (commentEntry.isNotEmpty()) {
            items.addAll(commentEntry)
        }
        commentEntry
    }
}

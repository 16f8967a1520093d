package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

/**
 * The draft item behind the comment detail's AI-assist row ([CommentAiAssistItem]): the comment that
 * the AI assistant wrote.
 */
class CommentAiAssistData private constructor(val comment: CommentDTO) : BaseDraftItem() {
    companion object {
        fun from(comment: CommentDTO): CommentAiAssistData = CommentAiAssistData(comment)
    }
}

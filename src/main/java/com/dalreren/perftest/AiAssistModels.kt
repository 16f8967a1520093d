package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

/**
 * The rows of an article's comment list (ArticleCommentViewModel): a comment, a reply under it, a
 * comment written by the AI assistant, and the "more replies" row of a comment with more replies
 * than are shown. Each row carries its comment.
 */
sealed class AiAssistModels(val comment: CommentDTO) {
    class CommentItem(comment: CommentDTO) : AiAssistModels(comment)

    class ReplyItem(comment: CommentDTO) : AiAssistModels(comment)

    class AiAssistCallback(comment: CommentDTO) : AiAssistModels(comment)

    class LoadMoreItem(comment: CommentDTO) : AiAssistModels(comment)

    /** The same row: rows of one kind showing the comment with the same id. */
    fun isSameItem(other: AiAssistModels): Boolean = this::class == other::class && comment.id == other.comment.id

    /** The row shows the same: its comment holds the same values. */
    fun isSameContent(other: AiAssistModels): Boolean = comment == other.comment
}

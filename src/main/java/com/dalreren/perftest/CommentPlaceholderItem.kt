package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

/**
 * Item that wraps a [CommentDTO].
 */
class CommentPlaceholderItem private constructor(
    val comment: CommentDTO
) : BaseDraftItem() {

    /**
     * Comment placeholders can be both selected and clicked in a draft list.
     */
    override val isSelectable: Boolean = true
    override val isClickable: Boolean = true

    companion object {

        /**
         * Creates a new instance of CommentPlaceholderItem from a comment.
         *
         * @param comment The comment data.
         * @return A new CommentPlaceholderItem instance.
         */
        fun create(comment: CommentDTO): CommentPlaceholderItem {
            return CommentPlaceholderItem(comment)
        }
    }
}

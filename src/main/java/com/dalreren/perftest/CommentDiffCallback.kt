/*
 * Tells DiffUtil whether two comment rows are the same row and whether their content is unchanged.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

/**
 * Comment diff callback.
 *
 */
class CommentDiffCallback : DiffUtil.ItemCallback<CommentItemViewModel>() {

    override fun areItemsTheSame(
        oldItem: CommentItemViewModel,
        newItem: CommentItemViewModel
    ): Boolean {
        if (oldItem.comment?.isReplyType() == true && newItem.comment?.isReplyType() == true) {
            return oldItem.comment?.id == newItem.comment?.id
        }
        // Ids are compared only when both rows are replies or both are not; a null comment counts
        // as a non-reply.
        if (oldItem.comment?.isReplyType() != true && newItem.comment?.isReplyType() != true) {
            return oldItem.comment?.id == newItem.comment?.id
        }
        return false
    }

    override fun areContentsTheSame(
        oldItem: CommentItemViewModel,
        newItem: CommentItemViewModel
    ): Boolean {
        return oldItem == newItem
    }
}

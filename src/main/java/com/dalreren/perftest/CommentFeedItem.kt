package com.dalreren.perftest

import com.oplus.community.common.ui.umviewholder.HomeItemUiType

/**
 * A row of the profile's comment list; rows are the same when they show the same comment or
 * reply.
 */
class CommentFeedItem(data: CommentItem) : HomeItemType<CommentItem>(HomeItemUiType.Comment, data) {
    override fun areItemsTheSame(otherItem: HomeItemType<*>): Boolean {
        val other = otherItem.data as? CommentItem ?: return false
        return otherItem.type == type && other.commentDto?.id == data.commentDto?.id
    }
}

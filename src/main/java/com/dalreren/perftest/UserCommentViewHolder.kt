package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R

/**
 * A comment row of the feed-style comment lists (layout_user_comment_item): it shows the row's
 * [CommentItem] and hands it the screen's [ThreadsViewModel].
 */
class UserCommentViewHolder(parent: ViewGroup, handler: ThreadsViewModel) :
    BaseViewHolder3<LayoutUserCommentItemBinding>(parent, R.layout.layout_user_comment_item, handler)

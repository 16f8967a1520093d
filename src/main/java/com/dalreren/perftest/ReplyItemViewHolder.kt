/*
 * Holds a comment-detail reply row; on creation it enlarges the overflow button's touch area by
 * 30F when the binding and button exist.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R
import com.oplus.community.common.utils.postExpandTouchArea

class ReplyItemViewHolder(parent: ViewGroup, handler: AiAssistViewModel): CommentReplyBaseViewHolder<ItemFeedBinding>(parent, layoutRes, handler) {

    init {
        dataBinding?.btnOverflow?.let {
            it.postExpandTouchArea(30F)
        }
    }

    companion object {
        val layoutRes = R.layout.layout_comment_detail_reply_item
    }
}

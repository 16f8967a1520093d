package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R
import com.oplus.community.common.utils.postExpandTouchArea

/** A reply of the comment detail page written by the AI assistant: the answer card of the reply. */
class CommentViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    CommentReplyBaseViewHolder<SettingsBinding>(parent, layoutRes, handler) {

    init {
        // Widens the like button's touch area by 30, once the row is laid out.
        dataBinding?.headerView?.likeIcon?.postExpandTouchArea(30F)
    }

    companion object {
        val layoutRes = R.layout.layout_comment_detail_reply_ai_assist_item
    }
}

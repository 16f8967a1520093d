/*
 * Comment row view model that keeps CommentItemViewModel's behaviour but inflates the detail-reply
 * layout.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CommentDTO

class CommentDetailReplyItem(comment: CommentDTO) : CommentItemViewModel(comment) {
    override fun getLayoutRes(): Int {
        return R.layout.layout_comment_detail_reply_item
    }
}

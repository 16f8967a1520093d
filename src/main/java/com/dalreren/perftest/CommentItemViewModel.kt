package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CommentDTO

/**
 * One row of the comment detail's reply list: the reply it shows and the layout it shows it in.
 * Rows are compared by identity, so a remapped list always rebinds.
 */
abstract class CommentItemViewModel(val comment: CommentDTO?) {
    abstract fun getLayoutRes(): Int
}

/** A reply written by a user. */
class StandardCommentItemViewModel(comment: CommentDTO?) : CommentItemViewModel(comment) {
    override fun getLayoutRes(): Int = R.layout.layout_comment_detail_reply_item
}

/** A reply written by the AI assistant (an AIGC source). */
class AigcCommentItemViewModel(comment: CommentDTO?) : CommentItemViewModel(comment) {
    override fun getLayoutRes(): Int = R.layout.layout_comment_detail_reply_ai_assist_item
}

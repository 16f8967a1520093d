package com.dalreren.perftest

import android.view.View
import com.oplus.community.model.entity.CommentDTO

/** What the comment long-press menu can do to a comment ([CommentActionHandler] does it). */
interface CommentActionListener {
    fun copyLinkForComment(comment: CommentDTO?)
    fun copyTextForComment(view: View?, comment: CommentDTO?)
    fun deleteForComment(comment: CommentDTO?)
    fun editDataForComment(comment: CommentDTO?)
    fun featuredForComment(comment: CommentDTO?)
    fun hideForComment(comment: CommentDTO?)
    fun noneInterestedForComment(comment: CommentDTO?)
    fun removeFeaturedForComment(comment: CommentDTO?)
    fun removeVerifiedForComment(comment: CommentDTO?)
    fun reportForComment(comment: CommentDTO?)
    fun restoreOriginDataForComment(comment: CommentDTO?)
    fun stickForComment(comment: CommentDTO?)
    fun translateDataForComment(comment: CommentDTO?)
    fun unsStickForComment(comment: CommentDTO?)
    fun verifiedForComment(comment: CommentDTO?)
}

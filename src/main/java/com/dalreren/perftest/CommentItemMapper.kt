/*
 * Converts comment DTOs into AIGC or standard item view models. It mutates each DTO by filling a
 * missing translate state and resetting its ready flag.
 */
@file:JvmName("CommentItemMapper")

package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

fun List<CommentDTO>.mapComments(
    hasDisplayTranslateMenu: Boolean,
): List<CommentItemViewModel> {
    return map { comment ->
        if (comment.commentState == null) {
            comment.commentState = TranslateInfo.create(hasDisplayTranslateMenu)
        }
        comment.setReady(false)
        if (comment.isAigcSource()) {
            AigcCommentItemViewModel(comment)
        } else {
            StandardCommentItemViewModel(comment)
        }
    }
}

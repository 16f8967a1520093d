package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.util.LikeTarget

/**
 * The like request for a comment or reply of an article (the article page's comment list and the
 * comment detail page): the comment paired with its article's id, the article kept for the event
 * log. [target] Other marks a liked item that is sent as a comment like.
 */
fun buildCommentLike(
    comment: CommentDTO,
    target: LikeTarget,
    articleId: Long?,
    article: CircleArticle?,
    block: ((Boolean, LikeDto) -> Unit)?,
): LikeDto = LikeDto(
    threads = article,
    commentPair = (articleId ?: article?.id) to comment,
    other = target == LikeTarget.Other,
    block = block,
)

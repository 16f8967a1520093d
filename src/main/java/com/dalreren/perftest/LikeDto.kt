package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.util.LikeTarget

/**
 * One like or unlike request, as LikeUtils sends it: for an article, or for a comment (paired
 * with its article's id). The requested state is the opposite of the item's state when the
 * request is made. [block] is told whether the request is done each time the request is
 * refreshed.
 */
class LikeDto(
    val threads: CircleArticle? = null,
    val commentPair: Pair<Long?, CommentDTO>? = null,
    val other: Boolean = false,
    val block: ((Boolean, LikeDto) -> Unit)? = null,
) {
    private val like: Boolean = commentPair?.second?.let { !it.liked } ?: (threads?.isLiked() == false)
    private var done = false

    val articleId: Long get() = commentPair?.first ?: commentPair?.second?.articleId ?: threads?.id ?: 0L
    val commentId: Long get() = commentPair?.second?.id ?: 0L

    fun target(): LikeTarget = when {
        other -> LikeTarget.Other
        commentPair != null -> LikeTarget.Comment
        else -> LikeTarget.Article
    }

    fun isLike(): Boolean = like
    fun article(): CircleArticle? = threads
    fun commentPair(): Pair<Long?, CommentDTO>? = commentPair
    fun source(): LikeDto = this
    fun isDone(): Boolean = done

    fun setDone(done: Boolean) {
        this.done = done
        refresh()
    }

    fun refresh() {
        block?.invoke(done, this)
    }
}

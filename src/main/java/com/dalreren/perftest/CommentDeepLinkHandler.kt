/*
 * Turns deep-link parameters into a navigator for the comment route. It returns null when no
 * usable comment id is present.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * 评论的 `deeplink` 路由解析
 */
object CommentDeepLinkHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? {
        val commentId = params["commentId"]
        val replyId = params["replyId"]
        val threadId = params["threadId"]

        if (commentId == null) return null
        else {
            // A non-numeric commentId such as "abc" also gives null, so no navigation happens.
            val commentLongId = commentId.toLongOrNull() ?: return null


            return TheRouter.build("circle/comment")
                .withLong("key_comment_id", commentLongId)
                .withBoolean("key_from_outside", true)
                .apply {
                    // Thread and reply ids are optional: missing or non-numeric values are
                    // skipped, and the link still opens.
                    if (threadId != null) threadId.toLongOrNull()
                        ?.let { withLong("key_article_id", it) }
                    if (replyId != null) replyId.toLongOrNull()
                        ?.let { withLong("key_reply_id", it) }
                }
        }
    }
}

/*
 * Maps route params to a navigator. If a parent comment id is given, it opens that comment inside
 * its article; otherwise it opens the article. It returns null when there is no numeric target id.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

object CircleRouteHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? {
        val targetId = params["threadId"] ?: params["id"]
        val parentCid = params["parentCid"]?.toLongOrNull()
        val replyCid = params["replyCid"]?.toLongOrNull()
        // A missing or non-numeric standalone becomes -1, so key_standalone is true only for a
        // positive value such as "1".
        val standalone = params["standalone"]?.toLongOrNull() ?: -1L
        // threadId takes priority over id. A missing or non-numeric value such as "abc" stops the
        // route.
        if (targetId == null || targetId.toLongOrNull() == null) {
            return null
        }
        // A parentCid that fails to parse counts as absent, so the article route is used.
        return if (parentCid != null) {
            val targetLong = targetId.toLong()
            val navigator = TheRouter.build("circle/comment")
                .withLong("key_comment_id", parentCid)
                .withLong("key_article_id", targetLong)
                .withBoolean("key_from_outside", true)
            if (replyCid != null) {
                navigator.withLong("key_reply_id", replyCid)
            }
            navigator
        } else {
            TheRouter.build("circle/article")
                .withLong("articleId", targetId.toLong())
                .withInt("type", 0)
                .withBoolean("key_standalone", standalone > 0)
        }
    }
}

/*
 * Route handler that builds a navigator to "topic/detail", carrying a TopicItem made from the "id"
 * parameter.
 */
package com.dalreren.perftest

import android.content.Context
import com.oplus.community.common.entity.TopicItem
import com.therouter.TheRouter
import com.therouter.router.Navigator

object TopicDetailHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? {
        // A missing or non-numeric id, such as "abc", returns null; a valid id stays a string.
        val topicId = params["id"]?.takeIf { it.toLongOrNull() != null } ?: return null
        return TheRouter.build("topic/detail")
            .withParcelable("key_topic_item", TopicItem(topicId, null, null))
    }
}

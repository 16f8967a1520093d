/*
 * Maps route parameters to a TheRouter navigator for the chat page, passing the receiver id as a
 * long extra.
 */
package com.dalreren.perftest

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * Chat 路由处理器
 */
internal object ChatRouteHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? {
        // A missing or non-numeric receiverUid, such as "abc", makes the handler return null.
        val receiverUid = params["receiverUid"]?.toLongOrNull() ?: return null
        return TheRouter.build("social/chat")
            .withLong("key_message_chat_receiver_uid", receiverUid)
    }
}

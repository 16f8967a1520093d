package com.oplus.community.model.entity.util

import android.content.Context
import com.dalreren.perftest.RouteHandler
import com.therouter.TheRouter
import com.therouter.router.Navigator

/*
 * The handlers of the link paths in LinkUtils' route table that have no handler of their own in
 * com.dalreren.perftest: each maps a link's parameters to the page it opens.
 */

/** Opens the editing of the signed-in user's profile. */
object ProfileEditHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator =
        TheRouter.build("profile/edit")
}

/** Opens a user's homepage; the id comes as userId, as the business id of /user-main/ or /user/, or as id. */
object UserHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? {
        val userId = (params["userId"] ?: params["user-mainId"] ?: params["id"])?.toLongOrNull() ?: return null
        return TheRouter.build("profile/user").withLong("key_user_id", userId)
    }
}

/** Opens the main screen, on the tab named by the link's "tab" parameter when it has one. */
object MainHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator {
        val navigator = TheRouter.build("main/activity")
        params["tab"]?.let { navigator.withString("key_tab_name", it) }
        return navigator
    }
}

/** Opens the publisher for an article; the link's parameters go to the publisher as extras. */
object ArticlePostHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator =
        publisher(params, "article")
}

/** Opens the publisher for a moment; the link's parameters go to the publisher as extras. */
object MomentHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator =
        publisher(params, "moment")
}

private fun publisher(params: Map<String, String>, type: String): Navigator {
    val navigator = TheRouter.build("publish/article").withString("key_publish_type", type)
    params.forEach { (key, value) -> navigator.withString(key, value) }
    return navigator
}

/** Opens a circle; the id comes as circleId (the business id of /circle/) or as id. */
object CircleHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? {
        val circleId = (params["circleId"] ?: params["id"])?.toLongOrNull() ?: return null
        return TheRouter.build("circle/plaza").withLong("key_circle_id", circleId)
    }
}

/** Opens the page of an activity (an event), which is the web page given by the link's url. */
object ActivityHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? =
        WebHandler.handle(context, params)
}

/** Opens the points mall. */
object PointMallHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator =
        TheRouter.build("reward/pointsMall")
}

/** Opens the list of system messages. */
object SystemMessageHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator =
        TheRouter.build("social/message").withInt("key_message_content_type", -1)
}

/**
 * The membership page of the domestic build. This build has none: no page, so the link goes on
 * to the main screen as any other /app/ link without a page does.
 */
object DomesticMemberHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? = null
}

/** Opens the list of the circles the user has joined. */
object MyCirclesHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator =
        TheRouter.build("circle/circleJoinedAllList")
}

/** Opens the link's "url" parameter in the in-app web page; nothing without one. */
object WebHandler : RouteHandler {
    override fun handle(context: Context, params: Map<String, String>): Navigator? {
        val url = params["url"]?.takeIf { it.isNotBlank() } ?: return null
        return WebRouteFactory.create(url)
    }
}

package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.ui.R.id
import com.oplus.community.common.ui.R.layout
import com.oplus.community.common.ui.R.style
import com.oplus.community.common.utils.openUserHomepage
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.resources.R.drawable
import com.oplus.community.resources.R.string
import com.therouter.TheRouter
import com.therouter.router.RouteItem
import com.therouter.router.addRouterReplaceInterceptor
import com.therouter.router.interceptor.RouterReplaceInterceptor
import com.therouter.router.matchRouteMap
import kotlin.jvm.internal.Ref

/**
 * Central navigation helper for opening circle-related screens and actions.
 */
object ArticleNavigator {

    /**
     * All menu clicks go through this single lambda, which is then passed on to the click handler.
     */
    private val onPublishAction: (PublishItem, Activity, CircleInfoDTO?, List<TopicItem>?, String, Boolean) -> Unit =
        { circlePublishAction, activity, circleInfoDTO, topics, referer, isCirclePlaza ->
            handlePublishAction(circlePublishAction, activity, circleInfoDTO, topics, referer, isCirclePlaza)
        }

    /**
     * Handles click action for each publish menu item.
     */
    private fun handlePublishAction(
        action: PublishItem,
        context: Activity,
        circleInfo: CircleInfoDTO?,
        topicItems: List<TopicItem>?,
        referer: String,
        isCirclePlaza: Boolean,
    ) {
        // Menu item types are not the same as thread types: Moment is item 1 but thread type 2,
        // and Article is item 2 but thread type 1.
        when (action.type) {
            // Moment menu item
            1 -> {
                openPublishArticle(
                    context,
                    buildThreadLoadParams(
                        2,
                        isCirclePlaza,
                        circleInfo,
                        topicItems,
                    ),
                )
                logPublishEvent(referer, "Moment")
            }

            // Article menu item
            2 -> {
                openPublishArticle(
                    context,
                    buildThreadLoadParams(
                        1,
                        isCirclePlaza,
                        circleInfo,
                        topicItems,
                    ),
                )
                logPublishEvent(referer, "Article")
            }

            // Poll menu item
            3 -> {
                openPublishArticle(
                    context,
                    buildThreadLoadParams(
                        4,
                        isCirclePlaza,
                        circleInfo,
                        topicItems,
                    ),
                )
                logPublishEvent(referer, "Poll")
            }

            // Feedback menu item
            4 -> {
                // Feedback items carry a url only when the settings supplied one; with no url
                // nothing opens, but the event is still logged.
                action.url?.let {
                    TheRouter.build("web_browser/activity")
                        .withString("url", it)
                        .withBoolean("showTitle", false)
                        .withBoolean("hasHideToolbar", true)
                        .withBoolean("enableJavaScript", true)
                        .navigation(context)
                }
                logPublishEvent(referer, "Feedback")
            }
        }
    }

    /**
     * Creates menu items based on feedback settings availability.
     */
    private fun createPublishMenuItems(
        context: Activity,
        feedbackSettings: FeedbackSettings?,
    ): MutableList<PublishItem> {
        return mutableListOf<PublishItem>().apply {
            add(
                PublishItem(
                    type = 1,
                    iconRes = drawable.ic_tab_moment,
                    title = context.resources.getString(string.nova_community_label_publisher_moment),
                ),
            )

            add(
                PublishItem(
                    type = 2,
                    iconRes = drawable.ic_tab_article,
                    title = context.resources.getString(string.nova_community_label_publisher_article),
                ),
            )

            add(
                PublishItem(
                    type = 3,
                    iconRes = drawable.ic_tab_poll,
                    title = context.resources.getString(string.nova_community_label_publisher_poll),
                ),
            )

            // The feedback entry is added only when the url is non-null and non-empty, so the menu
            // may hold three items or four.
            feedbackSettings?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                add(
                    PublishItem(
                        type = 4,
                        iconRes = drawable.ic_tab_feedback,
                        title = context.resources.getString(string.nova_community_label_publisher_feed_back),
                        url = url,
                    ),
                )
            }
        }
    }

    /**
     * Builds ThreadLoadParams based on the circle plaza flag and topics.
     */
    private fun buildThreadLoadParams(
        threadType: Int,
        isCirclePlaza: Boolean,
        circleInfo: CircleInfoDTO?,
        topicList: List<TopicItem>?,
    ): ThreadLoadParams {
        // The circle plaza flag wins over topics, so any topics passed are dropped when publishing
        // from the plaza.
        return when {
            isCirclePlaza -> ThreadLoadParams.createCirclePlaza(threadType, circleInfo)
            !topicList.isNullOrEmpty() -> ThreadLoadParams.createTopicPlaza(threadType, topicList)
            else -> ThreadLoadParams.createDefault(threadType)
        }
    }

    /**
     * Routes thread URLs opened via the circle article deep link.
     */
    private fun buildThreadWebRoute(routeItem: RouteItem): RouteItem? {
        val threadType = routeItem.getExtras().getInt("type")
        // Types 0 through 4 keep the normal article route. Returning null tells the interceptor to
        // pass the original item through unchanged.
        if (isNewThreadType(threadType)) {
            return null
        }

        // The match can be null; then no extras are set and null is returned, so the original
        // route is used.
        val mRouteItem = matchRouteMap("web_browser/activity")
        val articleId = routeItem.getExtras().getLong("articleId")
        mRouteItem?.getExtras()?.apply {
            val urlTemplate = AccountManager2.presenter().getGlobalSettings()?.getUrlTemplates()?.get("thread")
            // When no template is configured, the url placed into the route is null.
            val url = urlTemplate?.replace("{id}", articleId.toString())
            putString("url", url)
            putBoolean("showTitle", false)
            putBoolean("enableJavaScript", true)
        }

        return mRouteItem
    }

    private fun isNewThreadType(threadType: Int): Boolean {
        val isTypeArticle = 1 == threadType
        val isTypeMoment = 2 == threadType
        val isTypePoll = 4 == threadType
        val isTypeLog = 3 == threadType
        val isTypeEmpty = threadType == 0
        return (isTypeArticle || isTypeMoment || isTypePoll || isTypeLog || isTypeEmpty)
    }

    private class PublishRouteInterceptor : RouterReplaceInterceptor() {
        override fun replace(routeItem: RouteItem?): RouteItem? {
            if (routeItem?.path == "circle/article") {
                // When the web route cannot be built, control falls through and the original
                // routeItem is returned.
                buildThreadWebRoute(routeItem)?.let { return it }
            } else {
                // Login is checked only when the flag is the string "true"; any other value or a
                // missing extra skips the check.
                val needLogin = routeItem?.getExtras()?.getString("needLogin")
                if (needLogin == "true") {
                    // A null return below cancels the navigation once a login has been triggered.
                    val isNotLogin = checkLoginOrRedirect(null)
                    if (isNotLogin) {
                        return null
                    }
                }
            }
            return routeItem
        }
    }

    /**
     * Logs analytics for the selected publish entry.
     */
    private fun logPublishEvent(screenName: String, threadType: String) {
        Analytics.logEvent(
            "logEventFabSelection",
            "screen_name" to screenName,
            "thread_category" to threadType,
        )
    }

    /**
     * Opens the preview dialog for a list of images.
     *
     * @param activity The hosting activity.
     * @param imageList The images to preview.
     * @param image The thumbnail image view used to animate the preview.
     * @param position The current image position.
     */
    fun previewImages(
        activity: Activity,
        imageList: List<AttachmentInfoDTO>?,
        image: ImageView,
        position: Int,
    ) {
        if (imageList.isNullOrEmpty()) {
            return
        }

        // The list is copied into an ArrayList because the preview helper takes that concrete
        // type.
        val attachments = ArrayList<AttachmentInfoDTO>(imageList.size).apply { addAll(imageList) }
        ImagePreviewHelper.showPreview(activity, image, attachments, null, null, position, 6)
    }

    /**
     * Registers the publish route interceptor.
     */
    fun registerRouteInterceptor() {
        addRouterReplaceInterceptor(PublishRouteInterceptor())
    }

    fun openUrl(context: Context, url: String) {
        UriParamParser.open(context, url)
    }

    /**
     * Opens the circle article detail screen.
     *
     * @param context Context used to launch navigation.
     * @param articleId ID of the article to open.
     * @param type Optional thread type used for routing.
     * @param hasShowReviewingTips Whether to show the reviewing status.
     */
    fun openArticle(
        context: Context,
        articleId: Long,
        type: Int?,
        hasShowReviewingTips: Boolean = false,
    ) {
        TheRouter.build("circle/article")
            .withLong("articleId", articleId)
            .withBoolean("showReviewingTips", hasShowReviewingTips)
            .apply {
                // With no type given, the route's "type" extra is left unset and reads as 0, which
                // the interceptor treats as a normal thread type.
                if (type != null) {
                    withInt("type", type)
                }
            }
            .navigation(context)
    }

    /**
     * Opens the circle plaza screen for a specific circle id.
     *
     * @param context Context used to launch navigation.
     * @param circleId Circle id to show.
     */
    fun openCirclePlaza(
        context: Context,
        circleId: Long,
    ) {
        TheRouter.build("circle/plaza")
            .withLong("key_circle_id", circleId)
            .navigation(context)
    }

    /**
     * Check if user logged in,
     * @param onSuccessCallback callback while log in success
     * @return true if not login.
     */
    fun checkLoginOrRedirect(onSuccessCallback: (() -> Unit)? = null): Boolean {
        if (!AccountManager2.getInstance().isLoggedIn()) {
            // In event-driven mode the login screen is asked for through the bus, so the success
            // callback is never called on this path.
            if (LoginMode.isEventDriven()) {
                LogUtil.info("OpCommunity", "Login EVENT_GO_TO_LOGIN")
                LiveDataBus.getLiveEvent("event_go_to_login").post(Unit)
            } else {
                LoginHelper.startLogin(onSuccessCallback)
            }
            // Returning true means the user was not logged in and a login has been started.
            return true
        }
        return false
    }

    /**
     * Opens the user profile screen.
     *
     * @param context Context used to launch navigation.
     * @param userId User id to open.
     */
    fun openUserProfile(
        context: Context,
        userId: Long,
    ) {
        openUserProfileWithSource(context, userId)
    }

    fun openUserProfileWithSource(
        context: Context,
        userId: Long,
        referer: String? = null,
        entryName: String? = null,
    ) {
        context.openUserHomepage(
            userId,
            referer,
            entryName,
        )
    }

    /**
     * Opens the current user's profile tab.
     */
    fun openOwnerProfile(context: Context) {
        // The profile event is posted right after the main screen is launched, so that screen must
        // take it in once it is observing.
        TheRouter.build("main/activity")
            .navigation(context)
        LiveDataBus.getLiveEvent("event_jump_to_owner_profile").post(Unit)
    }

    /**
     * Opens the publish article screen.
     *
     * @param context Context used to launch navigation.
     * @param threadLoadParams Preloaded thread params for the editor.
     */
    fun openPublishArticle(
        context: Context,
        threadLoadParams: ThreadLoadParams,
    ) {
        TheRouter.build("publish/article")
            .withParcelable("articleTransferParams", threadLoadParams)
            .navigation(context)
    }

    /**
     * Opens the topic detail screen and logs the click event.
     *
     * @param context Context used to launch navigation.
     * @param topic Topic item to open.
     * @param screenName Screen name for analytics.
     * @param circleArticle Optional related article for analytics.
     * @param position Optional rank position for analytics.
     */
    fun openTopicDetail(
        context: Context,
        topic: TopicItem,
        screenName: String,
        circleArticle: CircleArticle? = null,
        position: Int? = null,
    ) {
        TheRouter.build("topic/detail")
            .withParcelable("key_topic_item", topic)
            .navigation(context)

        val logParams = mutableListOf<Pair<String, Any?>>(
            "screen_name" to screenName,
        )
        circleArticle?.let {
            logParams.add("thread_category" to if (it.isTypeTwo()) "Moment" else "Article")
            logParams.add("thread_id" to it.id)
            logParams.add("title" to it.title)
            logParams.add("circle_id" to it.getCircleId())
            logParams.add("circle_name" to it.getCircle()?.name)
            logParams.add("topic" to topic.title)
        }
        position?.let {
            logParams.add("position" to it)
        }
        Analytics.logEvent("logEventClickTopicEntry", *logParams.toTypedArray())
    }

    /**
     * Shows the publish menu dialog and dispatches actions to publishing routes.
     *
     * @param context The host activity.
     * @param circleInfo Current circle info if publishing within a circle.
     * @param referer Screen name for analytics.
     * @param isCirclePlaza Whether publishing starts from the circle plaza.
     * @param feedbackSettings Feedback menu config.
     * @param topicProvider Optional provider for topic items.
     * @return The created dialog, or null if the activity is finishing or destroyed.
     */
    fun showPublishDialog(
        context: Activity,
        circleInfo: CircleInfoDTO? = null,
        referer: String,
        isCirclePlaza: Boolean = false,
        feedbackSettings: FeedbackSettings? = null,
        topicProvider: (() -> List<TopicItem>)? = null,
    ): AlertDialog? {
        // A holder is used because the click handler is created before the dialog exists, yet must
        // dismiss it later.
        val alertDialog = Ref.ObjectRef<AlertDialog?>()

        val view = LayoutInflater.from(context)
            .inflate(layout.dialog_publisher_select, null)

        val recyclerView = view.findViewById<RecyclerView>(id.rv_publisher_select)
        val publisherMenus = createPublishMenuItems(context, feedbackSettings)
        // The grid uses one column per item, so every menu item sits in a single row.
        recyclerView.layoutManager = GridLayoutManager(context, publisherMenus.size)
        recyclerView.adapter = PublishMenuAdapter(publisherMenus) {
            handleItemClick(context, onPublishAction, circleInfo, topicProvider, referer, isCirclePlaza, alertDialog, it)
        }

        alertDialog.element = COUIAlertDialogBuilder(context, style.PublishMenuBottomDialogStyle)
            .setView(view)
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .create()

        // The dialog is built first but shown only when the activity is still alive; otherwise
        // null is returned without showing it.
        if (context.isFinishing || context.isDestroyed) {
            return null
        }
        ArticleEventParams.applyWindowStyle(context, alertDialog.element!!.window)
        alertDialog.element!!.show()
        return alertDialog.element
    }

    private fun handleItemClick(
        context: Activity,
        onPublishAction: (PublishItem, Activity, CircleInfoDTO?, List<TopicItem>?, String, Boolean) -> Unit,
        circleInfo: CircleInfoDTO?,
        topicProvider: (() -> List<TopicItem>)?,
        referer: String,
        isCirclePlaza: Boolean,
        alertDialog: Ref.ObjectRef<AlertDialog?>,
        item: PublishItem,
    ) {
        onPublishAction(
            item,
            context,
            circleInfo,
            topicProvider?.invoke(),
            referer,
            isCirclePlaza,
        )
        // The dialog is dismissed after the action runs, so an exception thrown by the action
        // leaves it open.
        alertDialog.element?.dismiss()
    }
}

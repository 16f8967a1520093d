/*
 * Gathers the app's navigation entry points and routes each one through TheRouter paths, explicit
 * intents or helper classes. The publish menu is a bottom dialog whose grid adapter hands the
 * tapped item to the shared callBack lambda, which opens the publish screen or a feedback target
 * and then logs the choice. Article routes pass through ArticleRouteInterceptor once
 * registerRouteInterceptor has run. For thread types outside 0 to 4, the interceptor swaps the
 * native article screen for the web browser route. Analytics events are sent after navigation in
 * the publish and topic flows.
 */
package com.oplus.community.common.ui.utils

import adapter.PublishSelectAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.BaseApp
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.AnalyticsUtils
import com.oplus.community.common.utils.startCircleActivity
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.util.LinkUtils
import com.therouter.TheRouter
import com.therouter.router.RouteItem
import com.therouter.router.addRouterReplaceInterceptor
import com.therouter.router.interceptor.RouterReplaceInterceptor
import com.therouter.router.matchRouteMap
import dialog.BottomAlertDialogBuilder
import log.DebugLog
import publish.PublishMenuItem
import settings.FeedbackSettings
import settings.FeedbackType
import settings.GlobalSettingHelper

object RouterUtils {

    private val historyLogKitUri: Uri = Uri.parse("logkit://com.oplus.logkit/openWith?path=logkit://app.activity.history.user")
    private val mainLogKitUri: Uri = Uri.parse("logkit://com.oplus.logkit/openWith?path=logkit://app.activity.main")

    /**
     * Dispatches on the tapped menu item's type, and each branch logs the matching label. Types 1,
     * 2 and 3 build ThreadLoadParams with thread types 2, 1 and 4 respectively. Type 4 opens
     * LogKit or the feedback web page, depending on feedbackType. Any other type does nothing and
     * logs nothing.
     */
    private val callBack: (PublishMenuItem, Activity, CircleInfoDTO?, List<TopicItem>?, String, Boolean) -> Unit =
        { it, context, circleInfo, topicList, referer, isCirclePlaza ->
            when (it.type) {
                1 -> {
                    openPublishArticle(
                        context,
                        createThreadLoadParams(2, isCirclePlaza, circleInfo, topicList)
                    )
                    logFabSelection(referer, "Moment")
                }

                2 -> {
                    openPublishArticle(
                        context,
                        createThreadLoadParams(1, isCirclePlaza, circleInfo, topicList)
                    )
                    logFabSelection(referer, "Article")
                }

                3 -> {
                    openPublishArticle(
                        context,
                        createThreadLoadParams(4, isCirclePlaza, circleInfo, topicList)
                    )
                    logFabSelection(referer, "Poll")
                }

                4 -> {
                    when(it.feedbackType) {
                        FeedbackType.logKitType -> {
                            // Uses the application instance rather than the activity, so
                            // openLogKit must add FLAG_ACTIVITY_NEW_TASK.
                            openLogKit(BaseApp.getInstance())
                        }
                        FeedbackType.webType -> {
                            // With a null feedbackUrl nothing opens, yet the Feedback event below
                            // is still logged.
                            it.feedbackUrl?.let {
                                TheRouter.build("web_browser/activity")
                                    .withString("url", it)
                                    .withBoolean("showTitle", false)
                                    .withBoolean("hasHideToolbar", true)
                                    .withBoolean("enableJavaScript", true)
                                    .navigation(context)
                            }
                        }
                    }
                    logFabSelection(referer, "Feedback")
                }
            }
        }

    fun showPublishAlertDialog(
        context: Activity,
        circleInfo: CircleInfoDTO? = null,
        referer: String,
        isCirclePlaza: Boolean = false,
        feedbackSettings: FeedbackSettings? = null,
        getTopicListCallBack: (() -> List<TopicItem>)? = null,
    ) {

        // The variable is declared before the adapter so the click lambda can capture it, and it
        // is only assigned further down. A tap can therefore dismiss the dialog that is built
        // afterwards.
        var dialog: AlertDialog? = null
        val publisherDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_publisher_select, null)
        val mRvPublishSelect: RecyclerView = publisherDialogView.findViewById(R.id.rv_publisher_select)

        val mData = getPublisherMenuItems(context, feedbackSettings)
        // The span count equals the item count, so all items sit in one row: three columns, or
        // four when feedback is enabled.
        mRvPublishSelect.layoutManager = GridLayoutManager(context, mData.size)
        val mPublishSelectAdapter =
            PublishSelectAdapter(mData) {
                // The topic list is fetched lazily at tap time, so it reflects the caller's state
                // when the tap happens, not when the dialog opened.
                val topicList = getTopicListCallBack?.invoke()
                this@RouterUtils.callBack(it, context, circleInfo, topicList, referer, isCirclePlaza)
                dialog?.dismiss()
            }
        mRvPublishSelect.adapter = mPublishSelectAdapter

        // The cancel button has an empty listener, and AlertDialog dismisses itself on button
        // clicks.
        dialog = BottomAlertDialogBuilder(context, R.style.PublishMenuBottomDialogStyle)
            .setView(publisherDialogView)
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .create()

        // Showing a dialog for a finishing or destroyed activity would fail with a window token
        // error, so in that case it is built but never shown.
        if (!context.isFinishing && !context.isDestroyed) {
            dialog.show()
        }
    }

    fun openLink(context: Context, url: String) {
        LinkUtils.openLinkString(context, url)
    }

    fun openArticle(context: Context, articleId: Long, type: Int?, hasShowReviewingTips: Boolean = false) {
        val navigator = TheRouter.build("circle/article")
            .withLong("articleId", articleId)
            .withBoolean("showReviewingTips", hasShowReviewingTips)
        // The "type" extra is put only when the type is known. When it is absent, the
        // interceptor's getInt reads it as 0 and keeps the native screen.
        type?.let { navigator.withInt("type", it) }
        navigator.navigation(context)
    }

    fun openCirclePlaza(context: Context, circleId: Long) {
        TheRouter.build("circle/plaza")
            .withLong("key_circle_id", circleId)
            .navigation(context)
    }

    /**
     * Returns true when the user is not logged in, and in that case starts login with the
     * callback. When already logged in it returns false and does not invoke the callback itself.
     */
    fun requireLogin(afterLoginCallback: (() -> Unit)? = null): Boolean {
        var needLogin = false
        if (!BaseApp.getInstance().isLoggedIn) {
            needLogin = true
            LoginHelper.startLogin(afterLoginCallback)
        }
        return needLogin
    }

    fun openCircle(activity: Context, circleId: Long) {
        // Kotlin prefers this overload for two-argument calls over the defaulted one below, which
        // then receives explicit nulls.
        openCircle(activity, circleId, null, null)
    }

    fun openCircle(activity: Context, circleId: Long, from: String? = null, joinStatus: String? = null) {
        activity.startCircleActivity(circleId, from, joinStatus)
    }

    fun openOwnerProfile(context: Context) {
        // The owner-profile event is posted after navigating to the main route, so a listener
        // there can switch to the profile.
        TheRouter.build("main/activity").navigation(context)
        LiveDataBus.get("event_jump_to_owner_profile").post(Unit)
    }


    fun openPublishArticle(context: Context, threadLoadParams: ThreadLoadParams) {
        TheRouter.build("publish/article")
            .B("articleTransferParams", threadLoadParams)
            .navigation(context)
    }

    fun openTopicDetail(
        activity: Context,
        topicItem: TopicItem,
        screenName: String,
        article: CircleArticle? = null,
        position: Int? = null,
    ) {
        TheRouter.build("topic/detail")
            .B("key_topic_item", topicItem)
            .navigation(activity)

        // Only screen_name is always sent; the thread fields are added only when an article is
        // passed.
        val params = mutableListOf<Pair<String, Any?>>(
            "screen_name" to screenName
        )
        article?.let {
            params.add("thread_category" to if (it.isMoment) "Moment" else "Article")
            params.add("thread_id" to it.id)
            params.add("title" to it.title)
            params.add("circle_id" to it.circleId)
            params.add("circle_name" to (it.circleInfo?.name))
            params.add("topic" to topicItem.topicName)
        }
        position?.let {
            params.add("position" to it.toInt())
        }
        // The list is spread into the vararg of key-value pairs.
        AnalyticsUtils.logEvent("logEventClickTopicEntry", *params.toTypedArray())
    }


    private fun getPublisherMenuItems(context: Activity, feedbackSettings: FeedbackSettings?): MutableList<PublishMenuItem> {
        return mutableListOf<PublishMenuItem>().apply {
            add(
                PublishMenuItem(
                    1,
                    iconId = R.drawable.ic_tab_moment,
                    title = context.resources.getString(R.string.nova_community_label_publisher_moment)
                )
            )
            add(
                PublishMenuItem(
                    2,
                    iconId = R.drawable.ic_tab_article,
                    title = context.resources.getString(R.string.nova_community_label_publisher_article)
                )
            )
            add(
                PublishMenuItem(
                    3,
                    iconId = R.drawable.ic_tab_poll,
                    title = context.resources.getString(R.string.nova_community_label_publisher_poll)
                )
            )

            // The feedback entry is appended only when the resolved type is non-null and
            // non-empty. Its URL may still be null.
            val feedbackType = GlobalSettingHelper.getFeedbackType(feedbackSettings)
            val url = feedbackSettings?.url
            feedbackType?.takeIf { it.isNotEmpty() }?.let {
                add(
                    PublishMenuItem(
                        4,
                        iconId = R.drawable.ic_tab_feedback,
                        title = context.resources.getString(R.string.nova_community_label_publisher_feed_back),
                        feedbackType = feedbackType,
                        feedbackUrl = url
                    )
                )
            }
        }
    }

    private fun createThreadLoadParams(
        threadType: Int,
        isCirclePlaza: Boolean,
        circleInfo: CircleInfoDTO?,
        topicList: List<TopicItem>?
    ): ThreadLoadParams {
        // Circle plaza takes precedence and ignores any topics. Otherwise an empty topic list is
        // treated like null. For example, with isCirclePlaza false and a list of two topics,
        // createForTopics is called; with an empty list, create is called.
        return if (isCirclePlaza) {
            ThreadLoadParams.createForCircle(threadType, circleInfo)
        } else {
            if (topicList.isNullOrEmpty()) {
                ThreadLoadParams.create(threadType)
            } else {
                ThreadLoadParams.createForTopics(threadType, topicList)
            }
        }
    }

    private fun logFabSelection(screenName: String, threadCategory: String) {
        AnalyticsUtils.logEvent(
            "logEventFabSelection",
            "screen_name" to screenName,
            "thread_category" to threadCategory
        )
    }

    // Thread types not shown natively are redirected to the web browser route
    private fun buildArticleRoute(routeItem: RouteItem): RouteItem? {
        // Bundle.getInt returns 0 for a missing key, so an article route without a type stays
        // native.
        val type = routeItem.extras.getInt("type")
        return when (type) {
            // Returning null tells the interceptor to keep the original route.
            1, 2, 4, 3, 0 -> {
                null
            }
            else -> {
                // If the web browser route is not found, this yields null and the original article
                // route is used.
                matchRouteMap("web_browser/activity")?.apply {
                    val articleId = routeItem.extras.getLong("articleId")
                    // Fills the "thread" template from global settings with the article id. For
                    // example, articleId 42 replaces "{id}" with "42". If the settings or the
                    // template are missing, the url extra is null.
                    val content = BaseApp.getBaseApp().getGlobalSettings()?.urlTemplates?.get("thread")
                        ?.replace("{id}", articleId.toString())
                    extras.putString("url", content)
                    extras.putBoolean("showTitle", false)
                    extras.putBoolean("enableJavaScript", true)
                }
            }
        }
    }

    /**
     * Returns false instead of throwing when no activity can handle the URI, and logs the error.
     */
    private fun openLogKit(context: Context): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = mainLogKitUri
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            DebugLog.d("RouterUtils", "openLogKit error", e)
            false
        }
    }

    class ArticleRouteInterceptor : RouterReplaceInterceptor() {
        override fun replace(source: RouteItem?): RouteItem? {
            // Only "circle/article" routes are considered; every other path passes through
            // unchanged.
            val middleResult = if (source?.path == "circle/article") {
                buildArticleRoute(source)
            } else {
                null
            }
            // A null from buildArticleRoute falls back to the source route, so only redirected
            // routes are replaced.
            return middleResult ?:source
        }
    }

    fun showAttachmentPreview(activity: Activity, attachments: List<AttachmentInfoDTO>?, origin: ImageView?, selectedIndex: Int) {
        // A null or empty list opens no preview.
        if (attachments.isNullOrEmpty()) {
            return
        }
        // Copies the list into an ArrayList sized to the input before passing it to the preview
        // helper.
        val abstractAttachments = ArrayList<AttachmentInfoDTO>(attachments.size)
        abstractAttachments.addAll(attachments)
        AttachmentPreviewHelper.showPreview(activity, origin, abstractAttachments, null, null, selectedIndex, 6)
    }

    /**
     * Must run before article navigation for the redirect to apply. Each call adds another
     * interceptor instance.
     */
    fun registerRouteInterceptor() {
        addRouterReplaceInterceptor(ArticleRouteInterceptor())
    }
}

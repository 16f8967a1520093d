package com.dalreren.perftest

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oplus.community.common.entity.ActionHandler
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.utils.checkLoginOrLogout
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle

/**
 * What a list of articles (the home feed's tabs, a circle's or topic's articles, search results,
 * a user's comments) asks of the screen that shows it: each row's clicks (article, author,
 * circle, topic, images, like, follow, the sort menu) and the state the rows read (load state,
 * sort label, verify tag, video listener, analytics screen name). The screen overrides what it
 * handles; opening images and links works from the clicked view alone, so those have a default.
 */
interface ThreadsViewModel : ExploreItemHandler, ActionHandler {
    fun getAnalyticsScreenName(): String? = null

    /** The list's load state, as the empty and error rows show it (1, empty, while nothing is loaded). */
    fun getLoadState(): Int = 1

    fun getVideoActionListener(): VideoActionListener? = null

    fun hasDisplaySortLabel(): Boolean = false

    fun hasDisplayVerifyTag(verified: Boolean): Boolean = verified

    fun isEmpty(value: String): Boolean = value.isEmpty()

    fun refreshUi() {}

    /** Opens the login page (after signing out a stale session), as the rows' like and follow ask. */
    override fun gotoLogin() {
        checkLoginOrLogout()
    }

    fun like(article: CircleArticle) {}

    fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {}

    fun jumpToCommentDetailPage(articleId: Long?, commentId: Long?, replyId: Long?) {}

    fun jumpToCirclePlazaPage(circleInfo: CircleInfoDTO?, position: Int) {}

    fun jumpToOtherProfile(userId: Long, articleId: Long) {}

    fun jumpToTopicDetail(topic: TopicItem) {}

    fun jumpToTopicList() {}

    fun viewTopic(topic: TopicItem) {}

    fun joinTopic(topic: TopicItem) {}

    fun handleCircleRecommend(circleInfo: CircleInfoDTO, position: Int) {}

    fun handleExploreTab(exploreTabInfo: CircleTab, position: Int) {}

    fun handleRecommendedUsersAction(position: Int) {}

    fun handleSortType(view: ConstraintLayout?, currentThreadsSortBean: ThreadsSortBean?) {}

    fun onFullScreenCallback(isFullScreen: Boolean) {}

    fun showFeaturedTips(view: View) {}

    fun showMergedDiscussionTips(view: View) {}

    /** Opens the link of a row (a banner, a search hint) in the app's router or web page. */
    fun handleLink(title: String, link: String) {}

    /** Opens the article's images in the image preview, from the tapped one (the screen's preview). */
    fun viewLargerImage(article: CircleArticle, image: ImageView, position: Int) {}

    /** Opens one image (of a comment) in the image preview (the screen's preview). */
    fun viewLargerImage(attachment: AttachmentInfoDTO, image: ImageView) {}
}

package com.dalreren.perftest

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.SpecialErrorInfo
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.PollOption

/**
 * What the rows of an article's detail page and of a comment's detail page (article body, footer,
 * images, videos, poll options, comments and replies, AI-assistant answers, error states) ask of
 * the screen that shows them: its lifecycle and time formats, the comment or author on show, and
 * the clicks it handles. The screen overrides what it handles, as the feed's [ThreadsViewModel].
 */
interface AiAssistViewModel {
    val lifecycleOwner: LifecycleOwner

    val videoActionListener: VideoActionListener?
        get() = null

    /** True on the publisher's preview of an article, where videos do not play. */
    val isPreview: Boolean
        get() = false

    /** The author of the article or comment on show, whose text can be quoted. */
    val author: UserInfo?
        get() = null

    /** The comment on show (the comment detail page). */
    val comment: CommentDTO?
        get() = null

    fun getCurrentTimeFormats(): DateFormats

    fun getAnalyticsScreenName(): String? = null

    /** Handles the attachments of the comment being written on the page (picked, viewed). */
    fun getAttachmentPickerHandler(): AttachmentListener? = null

    /** True when the page was opened from outside the article (a message, a link). */
    fun isFromOutside(): Boolean = false

    fun changeTargetComment(comment: CommentDTO?) {}

    fun like(comment: CommentDTO) {}

    /** Likes (or unlikes) the comment on show: the like button of its own like row (the comment detail page). */
    fun likeComment() {}

    fun gotoComments() {}

    /** A quote menu opened on the page's text or images: the page keeps it to close it later. */
    fun registerQuoteHelperCallback(helper: QuoteSelectionHelper) {}

    fun gotoPublisher() {}

    fun onClickFavorite() {}

    fun showCommentPanel() {}

    fun showOriginalArticle() {}

    /** The like button of an AI-assistant answer ([comment] is the answer's row). */
    fun onCommentLike(comment: AiAssistModels?) {}

    /** Opens the comment detail of [comment] (an AI-assistant answer's "details", a comment's "view all replies"). */
    fun viewCommentDetails(comment: CommentDTO?) {}

    /** Shows the sources an AI-assistant answer ([comment]) was written from. */
    fun showAiAssistReferencesDialog(comment: CommentDTO?) {}

    /** The reader found the AI-assistant answer [comment] helpful. */
    fun handleAiAssistHelpful(comment: CommentDTO?) {}

    /** The reader found the AI-assistant answer [comment] not helpful. */
    fun handleAiAssistNoHelpful(comment: CommentDTO?) {}

    fun showFeaturedTips(view: View) {}

    fun showMergedDiscussionTips(view: View) {}

    /** Replies to the comment on show (the comment detail page). */
    fun replyComment() {}

    /** Shows the image of a comment-detail row ([item]) large, from its [view]. */
    fun viewLargerImage(view: View, item: ArticleItemBase?) {}

    fun viewPollOptionImage(attachId: Long?) {}

    fun showVoteDialogForPoll(state: PollState, option: PollOption) {}

    fun hasDisplaySpecialErrorState(info: SpecialErrorInfo?): Boolean = info != null

    fun jumpToPageForSpecialError(info: SpecialErrorInfo?) {}

    fun hasDisplayReviewNotApprovalState(state: ThreadsReviewNotApprovalState?): Boolean = state != null

    fun jumpToPageForReviewNotApproval(state: ThreadsReviewNotApprovalState?) {}
}

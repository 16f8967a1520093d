package com.dalreren.perftest

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.PluralsRes
import com.oplus.community.model.entity.CircleArticle
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.community.model.entity.CommentDTO
import java.io.InputStream
import com.dalreren.perftest.buildArticleAnalyticsParams as articleAnalyticsParams
import com.dalreren.perftest.buildTopicAnalyticsValue as topicAnalyticsValue
import com.dalreren.perftest.getLikeCountText as likeCountText
import com.dalreren.perftest.getRemainingTimeText as remainingTimeText
import com.dalreren.perftest.isUiModeChanged as uiModeChanged

/**
 * The analytics parameters that the article events share (the article, its circle and its
 * topic), and the small helpers the article screens use beside them: the like count of a
 * comment, the system UI mode and the dialogs' window style.
 */
object ArticleEventParams {

    /**
     * The parameters that describe [article] in an event (DialogUtils' buildArticleAnalyticsParams):
     * its kind, id, author, title and circle. Callers add their own (screen, position...) to the list.
     */
    fun create(article: CircleArticle?): MutableList<Pair<String, Any?>> =
        articleAnalyticsParams(article).toMutableList()

    fun fromArticle(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun buildParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun articleParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun buildEventParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun baseParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun buildArticleAnalyticsParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun articleEventParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    /** The titles of the article's topics joined by "+", for the "topic" parameter; null without a topic. */
    fun getTopic(article: CircleArticle?): String? = article?.let { topicAnalyticsValue(it) }

    fun getTopicName(article: CircleArticle?): String? = getTopic(article)

    fun topicOf(article: CircleArticle?): String? = getTopic(article)

    fun buildTopicAnalyticsValue(article: CircleArticle?): String? = getTopic(article)

    fun topicName(article: CircleArticle?): String? = getTopic(article)

    /** A comment's like count as its row shows it (DialogUtils' getLikeCountText): null for none. */
    fun getLikeCountText(comment: CommentDTO?): String? = likeCountText(comment)

    fun formatLikeCount(comment: CommentDTO?): String? = getLikeCountText(comment)

    /** The night-mode bits of the context's configuration. */
    fun getUiModeFlag(context: Context): Int = getNightModeFlag(context)

    /** True when the context's night mode is no longer the one recorded as [flag]. */
    fun isUiModeChanged(context: Context, flag: Int): Boolean = uiModeChanged(context, flag)

    /** A dialog of the article screens: dims what is behind it and keeps to the screen's width. */
    fun applyWindowStyle(context: Context, window: Window?) {
        window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(DIALOG_DIM)
        window.setLayout(context.resources.displayMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun setupDialogWindow(context: Context, window: Window?) = applyWindowStyle(context, window)

    fun applyDialogWindow(context: Context, window: Window?) = applyWindowStyle(context, window)

    fun setWindowDim(context: Context, window: Window?) = applyDim(context, window)

    /**
     * Keeps [view]'s content clear of the system bars: its padding follows their insets each
     * time they change (edge-to-edge screens). Nothing for no view.
     */
    fun applyWindowInsets(view: View?) = setupInsetsListener(view)

    fun setupLayout(view: View?) = applyWindowInsets(view)

    /**
     * The time [pollState] has left, in whole days, hours or minutes (at least one minute), or the poll-closed text
     * once none is left (DialogUtils' getRemainingTimeText, which the poll's vote count shows).
     */
    fun getRemainingTimeText(pollState: PollState): String = remainingTimeText(pollState)

    /** The plural text [id] for [count], with the count as its argument. */
    fun getPluralString(@PluralsRes id: Int, count: Int): String = getQuantityText(id, count)

    /**
     * How many drafts a user may keep (global settings' userThreadDraftNumLimit); 10 when the
     * server sends none.
     */
    fun getDraftsLimit(): Int = getTopicLimit()

    /** The days a saved draft is kept, which the normal save-draft tips name. */
    fun getNormalDraftsLimit(): Int = getDraftExpireDays()

    fun applyDim(context: Context, window: Window?) {
        window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(DIALOG_DIM)
    }

    /** A file Uri for a local media path (DialogUtils' toFileUri); null for any other path. */
    fun uriFromPath(path: String?): Uri? = toFileUri(path)

    fun openInputStream(context: Context, uri: Uri): InputStream? = openUriInputStream(context, uri)

    /** The days a draft is kept on the server (global settings' userThreadDraftDayLimit); 30 when not sent. */
    fun getDraftExpireDays(): Int = getCommentLimit()

    /**
     * When the draft rules changed (global settings' draftRulesPublishTime, in ms): drafts made
     * before it are deleted; 0 when not sent.
     */
    fun getDraftCleanupTime(): Long = getCurrentUserId()

    /** The days such older drafts stay after the rules changed (historyDraftDeleteRemainDay); 30 when not sent. */
    fun getDraftCleanupDelayDays(): Int = getQueryPageSize()

    /**
     * The live-photo parts of a picture being uploaded: where its video lies in the file and the
     * cover's time in it; null when the picture is no live photo or can't be read.
     */
    fun parseOlive(olive: AndroidOliveDecode): Map<String, Long>? {
        val photo = runCatching { olive.decode() }.getOrNull()?.takeIf { it.hasVideo } ?: return null
        return mapOf(
            "videoOffset" to photo.videoOffset,
            "videoLength" to photo.videoLength,
            "coverTimeUs" to photo.presentationTimestampUs,
        )
    }

    private const val DIALOG_DIM = 0.3f
}

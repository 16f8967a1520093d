package com.dalreren.perftest

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.PluralsRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.oplus.community.model.entity.CircleArticle
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.community.model.entity.CommentDTO
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import com.oplus.community.resources.R as ResourcesR

/**
 * The analytics parameters that the article events share (the article, its circle and its
 * topic), and the small helpers the article screens use beside them: the like count of a
 * comment, the system UI mode and the dialogs' window style.
 */
object ArticleEventParams {

    /**
     * The parameters that describe [article] in an event: its kind (article or moment), id, title
     * and circle. Callers add their own (screen, position...) to the list. Empty for no article.
     */
    fun create(article: CircleArticle?): MutableList<Pair<String, Any?>> {
        val params = mutableListOf<Pair<String, Any?>>()
        if (article == null) return params
        params.add("thread_category" to if (article.isTypeTwo()) "Moment" else "Article")
        params.add("thread_id" to article.id)
        params.add("title" to article.title)
        params.add("circle_id" to article.getCircleId())
        return params
    }

    fun fromArticle(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun buildParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun articleParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun buildEventParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun baseParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun buildArticleAnalyticsParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    fun articleEventParams(article: CircleArticle?): MutableList<Pair<String, Any?>> = create(article)

    /** The title of the article's topic, for the "topic" parameter; null without a topic. */
    fun getTopic(article: CircleArticle?): String? = article?.getTopicTitle()?.takeIf { it.isNotEmpty() }

    fun getTopicName(article: CircleArticle?): String? = getTopic(article)

    fun topicOf(article: CircleArticle?): String? = getTopic(article)

    fun buildTopicAnalyticsValue(article: CircleArticle?): String? = getTopic(article)

    fun topicName(article: CircleArticle?): String? = getTopic(article)

    /** A comment's like count as its row shows it: empty for none, else a readable number. */
    fun getLikeCountText(comment: CommentDTO?): String {
        val count = comment?.activityCount?.likeCount?.toLong() ?: 0L
        return if (count <= 0L) "" else FeatureSwitch.videoLinkProvider().humanReadableNumber(count) ?: count.toString()
    }

    fun formatLikeCount(comment: CommentDTO?): String = getLikeCountText(comment)

    /** The night-mode bits of the context's configuration. */
    fun getUiModeFlag(context: Context): Int =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    /** True when the context's night mode is no longer the one recorded as [flag]. */
    fun isUiModeChanged(context: Context, flag: Int): Boolean = getUiModeFlag(context) != flag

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
    fun applyWindowInsets(view: View?) {
        view ?: return
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }

    fun setupLayout(view: View?) = applyWindowInsets(view)

    /**
     * The time [pollState] has left, in whole days, hours or minutes (at least one minute), or the poll-closed text
     * once none is left (DialogUtils' getRemainingTimeText, which the poll's vote count shows).
     */
    fun getRemainingTimeText(pollState: PollState): String {
        val time = pollState.remainTime
        val day = TimeUnit.DAYS.toMillis(1)
        val hour = TimeUnit.HOURS.toMillis(1)
        return when {
            time > day -> (time / day.toDouble()).roundToInt().let { getPluralString(ResourcesR.plurals.nova_community_remaining_time_days, it) }
            time > hour -> (time / hour.toDouble()).roundToInt().let { getPluralString(ResourcesR.plurals.nova_community_remaining_time_hours, it) }
            time > 0L -> (time / TimeUnit.MINUTES.toMillis(1).toDouble()).roundToInt().coerceAtLeast(1)
                .let { getPluralString(ResourcesR.plurals.nova_community_remaining_time_minutes, it) }
            else -> AppEnvironment.getInstance().getNormalString(ResourcesR.string.nova_community_poll_closed)
        }
    }

    /** The plural text [id] for [count], with the count as its argument. */
    fun getPluralString(@PluralsRes id: Int, count: Int): String =
        AppEnvironment.getInstance().getQuantityString(id, count, count)

    /**
     * How many drafts a user may keep (global settings' userThreadDraftNumLimit); 10 when the
     * server sends none.
     */
    fun getDraftsLimit(): Int =
        AccountManager2.settingsHolder().getGlobalSettings()?.userThreadDraftNumLimit?.takeIf { it > 0 }
            ?: DEFAULT_DRAFTS_LIMIT

    /** The days a saved draft is kept, which the normal save-draft tips name. */
    fun getNormalDraftsLimit(): Int = getDraftExpireDays()

    fun applyDim(context: Context, window: Window?) {
        window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(DIALOG_DIM)
    }

    /** A file Uri for a local path; null for no path. */
    fun uriFromPath(path: String?): Uri? = path?.takeIf { it.isNotEmpty() }?.let { Uri.fromFile(File(it)) }

    fun openInputStream(context: Context, uri: Uri): InputStream? = context.contentResolver.openInputStream(uri)

    /** The days a draft is kept on the server (global settings' userThreadDraftDayLimit); 0 when not sent. */
    fun getDraftExpireDays(): Int = AccountManager2.settingsHolder().getGlobalSettings()?.userThreadDraftDayLimit ?: 0

    /**
     * When the draft rules changed (global settings' draftRulesPublishTime, in ms): drafts made
     * before it are deleted; 0 when not sent.
     */
    fun getDraftCleanupTime(): Long =
        AccountManager2.settingsHolder().getGlobalSettings()?.draftRulesPublishTime?.toLongOrNull() ?: 0L

    /** The days such older drafts stay after the rules changed (historyDraftDeleteRemainDay). */
    fun getDraftCleanupDelayDays(): Int =
        AccountManager2.settingsHolder().getGlobalSettings()?.historyDraftDeleteRemainDay ?: 0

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
    private const val DEFAULT_DRAFTS_LIMIT = 10
}

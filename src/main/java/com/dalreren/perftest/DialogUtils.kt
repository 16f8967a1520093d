/*
 * Top-level helpers used by community screens. They cover inset padding for views, opening streams
 * and building file URIs for media, and analytics pairs for articles. They also produce localized
 * remaining-time and like-count text, detect night-mode changes, and read limits from the network
 * config with fixed fallbacks. isLocalFileUri feeds openUriInputStream, and both
 * getRemainingTimeText overloads end in formatRemainingTime. isUiModeChanged compares a saved flag
 * against getNightModeFlag.
 */
package com.dalreren.perftest

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.Window
import androidx.annotation.PluralsRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R
import com.heytap.store.platform.tools.LogUtils
import com.oplus.gallery.olive_decoder.OLiveDecode
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

fun setupInsetsListener(view: View?, isDialog: Boolean = false) {
    view ?: return // 如果视图为空，直接返回
    // Dialogs on API 34 or lower get no listener, so their padding stays as it was.
    if (isDialog && Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        return
    }

    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // This overwrites any padding the view already had with the system bar insets.
        v.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom
        )

        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
}

/**
 * 打开uri输入流
 */
fun openUriInputStream(context: Context, uri: Uri): InputStream? {
    return try {
        // A file-scheme URI whose file exists is read directly, and anything else goes through the
        // content resolver. Any exception from either path is logged and turned into null.
        if (isLocalFileUri(uri)) {
            FileInputStream(File(uri.path!!))
        } else {
            context.contentResolver.openInputStream(uri)
        }
    } catch (e: Exception) {
        LogUtils.d("", "generateInputStreamByProvider error", e)
        null
    }
}

fun toFileUri(mediasPath: String?): Uri? {
    return if (isLocalMediaPath(mediasPath)) Uri.parse("file://$mediasPath") else null
}

/**
 * 是否本地路径（.dng 文件直接视为本地路径）
 */
private fun isLocalMediaPath(mediasPath: String?): Boolean {
    // The .dng check runs before the feature switch, so .dng paths count as local even when local
    // paths are switched off. A null path gives false.
    return if (mediasPath?.endsWith(".dng") == true) {
        true
    } else {
        FeatureSwitch.isLocalPathSupported() && mediasPath?.startsWith(Environment.getExternalStorageDirectory().path) == true
    }
}

/**
 * 构建帖子埋点分析所需数据
 */
fun buildArticleAnalyticsParams(article: CircleArticle?): List<Pair<String, Any?>> {
    val analyticParam = mutableListOf<Pair<String, Any?>>()
    // A null article yields an empty list. isTypeFour is tested first, so an article matching both
    // type checks is reported as "Poll".
    article?.let {
        analyticParam.add("thread_category" to when {
            it.isTypeFour() -> "Poll"
            it.isTypeTwo() -> "Moment"
            else -> "Article"
        })
        analyticParam.add("thread_id" to it.id)
        analyticParam.add("author_id" to it.getCircleIdOrNull()?.id)
        analyticParam.add("title" to it.title)
        analyticParam.add("circle_id" to it.getCircle()?.id)
        analyticParam.add("circle_name" to it.getCircle()?.name)
    }
    return analyticParam
}

/**
 * 将剩余时长（天、小时、分钟）转换为本地化描述
 */
private val DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
private val HOUR_MILLIS = TimeUnit.HOURS.toMillis(1)
private val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
/**
 * The comparisons are strict, so exactly one day falls to the hours branch as 24 hours. Values are
 * rounded, not truncated: 90,000,000 ms is 1.04 days, which gives 1 day, and 36 hours gives 2
 * days. Zero or negative time gives the poll-closed text.
 */
private fun formatRemainingTime(time: Long): String {
    val context = AppEnvironment.getInstance()
    return when {
        time > DAY_MILLIS -> {
            val days = (time / DAY_MILLIS.toDouble()).roundToInt()
            context.getQuantityString(R.plurals.nova_community_remaining_time_days, days, days)
        }

        time > HOUR_MILLIS -> {
            val hours = (time / HOUR_MILLIS.toDouble()).roundToInt()
            context.getQuantityString(
                R.plurals.nova_community_remaining_time_hours,
                hours,
                hours
            )
        }

        time > 0L -> {
            // Rounding alone would turn 20,000 ms into 0 minutes, so at least 1 minute is shown
            // while time remains.
            val minutes = ((time / MINUTE_MILLIS.toDouble()).roundToInt())
                .coerceAtLeast(1)
            context.getQuantityString(
                R.plurals.nova_community_remaining_time_minutes,
                minutes,
                minutes
            )
        }

        else -> context.getNormalString(R.string.nova_community_poll_closed)
    }
}

fun getRemainingTimeText(pollState: PollState): String =
    formatRemainingTime(pollState.remainTime)

fun getRemainingTimeText(article: CircleArticle): String =
    formatRemainingTime(article.remainingTime)

fun isUiModeChanged(context: Context, currentUiModeFlag: Int): Boolean {
    // The value -1 marks a flag that was never recorded, and it is never reported as a change.
    return currentUiModeFlag != -1 && currentUiModeFlag != getNightModeFlag(context)
}

fun getNightModeFlag(context: Context): Int {
    // Masking keeps only the night bits, so the result is UI_MODE_NIGHT_YES, NO or UNDEFINED.
    return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}

fun getCurrentUserId(): Long {
    // The result is the config's draftRulesPublishTime converted to Long, or 0 when the config or
    // the field is null.
    return NetworkUtils.getConfig()?.draftRulesPublishTime?.toLong() ?: 0L
}

fun getTopicLimit(): Int {
    return NetworkUtils.getConfig()?.userThreadDraftNumLimit ?: 10
}

fun getCommentLimit(): Int {
    return NetworkUtils.getConfig()?.userThreadDraftDayLimit ?: 30
}

/**
 * The result holds at most the first item. A null list stays null and an empty list stays empty.
 */
fun getFirstTopic(article: CircleArticle): List<TopicItem>? =
    article.getTopicItems()?.let { items -> items.take(1) }

fun getLikeCountText(comment: CommentDTO?): String? {
    // A null comment or null counts are treated as zero likes. Zero or fewer gives null instead of
    // text.
    val likeCount = comment?.activityCount?.likeCount ?: 0
    return if (likeCount > 0) {
        AppEnvironment.getInstance().getQuantityString(
            R.plurals.nova_community_like_count,
            likeCount, likeCount
        )
    } else {
        null
    }
}

fun getQueryPageSize(): Int {
    return NetworkUtils.getConfig()?.historyDraftDeleteRemainDay ?: 30
}

/**
 * limit both selects the plural form and fills its placeholder.
 */
fun getQuantityText(@PluralsRes id: Int, limit: Int): String {
     return AppEnvironment.getInstance().getQuantityString(id,
        limit, limit)
}

fun buildTopicAnalyticsValue(article: CircleArticle): String? {
    // Titles are joined with "+", so ["A", "B"] gives "A+B". The emptiness check makes an empty
    // list return null instead of letting reduce throw.
    return article.getTopicItems()?.takeIf { it.isNotEmpty() }
        ?.map { it.title }
        ?.reduce { acc, title -> "$acc+$title" }
}

fun buildThreadUrl(article: CircleArticle): String? {
    // If there is no "thread" template, the result is null. Every "{id}" is replaced, and the base
    // URL is prefixed with no separator added: "/t/{id}" with id 42 gives baseUrl + "/t/42".
    val urlTemplate =
        AccountManager2.getAppInfo().getGlobalSettings()?.getUrlTemplates()?.get("thread")
    return urlTemplate?.replace("{id}", article.id.toString())
        ?.let { AppConfigHolder2.config.baseUrl + it }
}

fun isLocalFileUri(uri: Uri): Boolean {
    return uri.scheme == "file" && uri.path?.let { File(it).exists() } == true
}

fun isLivePhotoSafe(decode: OLiveDecode): Boolean {
    // Any exception from the decoder is logged and treated as not a live photo.
    return try {
        decode.isLivePhoto()
    } catch (e: Exception) {
        LogUtils.d("OLiveDecodeKt", "isSafeMotionPhoto error", e)
        false
    }
}

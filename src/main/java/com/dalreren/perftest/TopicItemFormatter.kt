/*
 * Formats topic items as styled text: titles get a white topic icon in front, and thread and visit
 * counts become plural strings whose number part is set to the sp_14 size. Each count is formatted
 * once, inserted through a plural resource, then searched for in the result to place the size
 * span. It also checks that an item has cover, introduction and follow state, and retints image
 * spans already in a TextView.
 */
package com.dalreren.perftest

import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.resources.R

object TopicItemFormatter {
    @JvmStatic
    fun buildMiddleTitle(topicItem: TopicItem) = topicItem.title?.prependTopicIcon(AccountManager.getInstance().getRealApplication())

    /**
     * When the drawable is null the receiver comes back unchanged; otherwise the result is a new
     * builder, not the original text object.
     */
    @JvmStatic
    fun CharSequence.prependTopicIcon(context: Context): CharSequence =
        ResourceCompat.getDrawable(context, com.oplus.community.common.ui.R.drawable.ic_topic_icon)
            ?.apply {
                setTintMode(PorterDuff.Mode.SRC_IN)
                setTintList(context.getColorStateList(android.R.color.white))
            }?.let {
                // Puts the icon span over a one-character "#" placeholder ahead of the text.
                SpannableStringBuilder("#").apply { setSpan(LayeredDrawableSpan.create(it), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }.append(this)
            } ?: this

    private fun highlightProminent(context: Context, content: String, prominent: String): Spanned {
        val builder = SpannableStringBuilder(content)
        // Only the first match is sized; when the number is absent indexOf gives -1 and no span is
        // set.
        val start = builder.indexOf(prominent)
        val end = (start + prominent.length).coerceAtMost(builder.length)

        if (start >= 0) {
            builder.setSpan(
                AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.sp_14)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }

    @JvmStatic
    fun threadCountText(topicItem: TopicItem, context: Context): Spanned {
        val count = FeatureSwitch.videoLinkProvider().humanReadableNumber(topicItem.threadCount)
        // The raw count selects the plural form and the formatted number fills its placeholder;
        // toInt cuts counts outside Int range.
        val text = context.resources.getQuantityString(
            R.plurals.trending_topic_thread_count,
            topicItem.threadCount.toInt(),
            count
        )
        return highlightProminent(context, text, count)
    }

    @JvmStatic
    fun visitedCountText(topicItem: TopicItem, context: Context): Spanned {
        val count = FeatureSwitch.videoLinkProvider().humanReadableNumber(topicItem.visitedCount)
        val text = context.resources.getQuantityString(
            R.plurals.trending_topic_visited_count,
            topicItem.visitedCount.toInt(),
            count
        )
        return highlightProminent(context, text, count)
    }

    @JvmStatic
    fun isComplete(topicItem: TopicItem) =
        topicItem.cover != null && topicItem.introduce != null && topicItem.followed != null

    @JvmStatic
    fun TextView.tintImageSpans(@ColorRes colorResId: Int) {
        (text as? Spanned)?.getSpans(0, length(), ImageSpan::class.java)?.forEach { it.drawable.setTintList(context.getColorStateList(colorResId)) }
    }
}

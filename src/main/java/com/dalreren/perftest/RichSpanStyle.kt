/*
 * Models each rich-text formatting kind as a RichSpanStyle subtype that attaches one span to a
 * Spannable. A caller picks a style and calls applySpan with the text and a start/end range. It
 * gets back the same Spannable, now carrying the span. Bold, Italic, Underline, Strikethrough,
 * TextColor, TextSize, Hyperlink and Highlight use SPAN_EXCLUSIVE_INCLUSIVE, so text typed at the
 * span's end inherits them. AtUser, Topic, File and StickerImage use SPAN_EXCLUSIVE_EXCLUSIVE, so
 * they never grow. The integer code passed to the constructor is what isType compares.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.oplus.community.resources.R
import com.oplus.richtext.core.spans.BoldStyleSpan
import com.oplus.richtext.core.spans.ItalicStyleSpan
import com.oplus.richtext.core.spans.NormalURLSpan
import com.oplus.richtext.core.spans.StrikethroughSpan
import com.oplus.richtext.core.spans.TextForegroundColorSpan
import com.oplus.richtext.core.spans.TextSizeSpan
import com.oplus.richtext.core.spans.UnderlineSpan

/**
 * Sealed, so every subtype is declared here, and each passes its own type code from 1 through 12.
 */
sealed class RichSpanStyle(
    private val type: Int
) : Style {
    
    /**
     * No subtype overrides this, so every style reports multiple as false.
     */
    override val multiple: Boolean = false
    
    /**
     * Mutates text in place through setSpan and returns that same object rather than a copy. start
     * and end should lie within text with start <= end. Only Hyperlink, AtUser and Topic forward
     * spanAction to their span; the other styles ignore it.
     */
    abstract fun applySpan(
        context: Context,
        text: Spannable,
        start: Int,
        end: Int,
        spanAction: ((Context, ClickableSpan) -> Unit)?
    ): Spanned
    
    /**
     * Compares only the integer code, so TextColor(red) and TextColor(blue) both match type 5,
     * even though data-class equality tells them apart.
     */
    fun isType(type: Int): Boolean = this.type == type

    companion object

    /**
     * 加粗
     */
    data object Bold : RichSpanStyle(1) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            // With EXCLUSIVE_INCLUSIVE, bold on [0,5) of "Hello" grows to [0,6) when "!" is
            // appended at offset 5. Text inserted at offset 0 stays plain.
            text.setSpan(
                BoldStyleSpan(),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return text
        }
    }

    /**
     * 斜体
     */
    data object Italic : RichSpanStyle(2) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            text.setSpan(
                ItalicStyleSpan(),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return text
        }
    }

    /**
     * 下划线
     */
    data object Underline : RichSpanStyle(3) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            text.setSpan(
                UnderlineSpan(),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return text
        }
    }

    /**
     * 删除线
     */
    data object Strikethrough : RichSpanStyle(4) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            text.setSpan(
                StrikethroughSpan(),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return text
        }
    }

    /**
     * 文字颜色
     *
     * @property value 颜色值
     */
    data class TextColor(@ColorInt private val value: Int) : RichSpanStyle(5) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            // The ColorInt is passed unchanged, so its alpha byte also applies.
            text.setSpan(
                TextForegroundColorSpan(value),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return text
        }
    }

    /**
     * 文字大小
     *
     * @property value 文字大小
     */
    data class TextSize(private val value: Float) : RichSpanStyle(6) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            text.setSpan(
                TextSizeSpan(value),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return text
        }
    }

    /**
     * 链接
     *
     * @property url 链接
     */
    data class Hyperlink(private val url: String) : RichSpanStyle(7) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            // The span receives the whole text via toString(), not just the start..end substring,
            // along with the url and the caller's spanAction.
            text.setSpan(
                NormalURLSpan(
                    url,text.toString(),
                    true,
                    spanAction
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return text
        }
    }

    /**
     * @用户
     *
     * @property userId 用户id
     */
    data class AtUser(private val userId: Long) : RichSpanStyle(8) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            // EXCLUSIVE_EXCLUSIVE keeps characters typed right after a mention out of it. The span
            // gets the full text, the id and spanAction.
            text.setSpan(
                UserClickSpan(
                    text.toString(),
                    userId,
                    spanAction = spanAction
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return text
        }
    }

    /**
     * 话题
     *
     * @property id 话题id
     */
    data class Topic(private val id: String) : RichSpanStyle(9) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            // Like AtUser, the span gets the full text, is marked clickable, and receives
            // spanAction.
            text.setSpan(
                TopicClickableSpan(
                    id,
                    text.toString(),
                    isClick = true,
                    spanAction = spanAction
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return text
        }
    }

    /**
     * 文件
     *
     * @property url 文件链接
     */
    data class File(private val url: String) : RichSpanStyle(10) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            // Marked clickable, but spanAction is not forwarded, so this span never calls back
            // through it.
            text.setSpan(
                FileLinkSpan(
                    url,text.toString(),
                    clickable = true
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return text
        }
    }

    /**
     * 高亮
     */
    data object Highlight : RichSpanStyle(11) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            // Resolves the colour from the given context on every call, so the result follows that
            // context's current resources.
            text.setSpan(
                ForegroundColorSpan(context.getColor(R.color.color_primary)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return text
        }
    }

    /**
     * 表情包
     */
    data class StickerImage(private val stickerId: Long, private val stickerUrl: String) :
        RichSpanStyle(12) {
        override fun applySpan(
            context: Context,
            text: Spannable,
            start: Int,
            end: Int,
            spanAction: ((Context, ClickableSpan) -> Unit)?
        ): Spanned {
            // The only style that hands the Context itself to its span, together with the sticker
            // id and url.
            text.setSpan(
                StickerImageSpan(
                    context,
                    stickerId,
                    stickerUrl
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return text
        }
    }
}

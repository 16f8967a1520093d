/*
 * Applies text color as a character style and describes it for analytics. A zero color creates no
 * span. After applying, link and click spans in the range are replaced by copies.
 */
package com.oplus.richtext.editor.styles

import android.text.Spannable
import android.text.Spanned
import com.dalreren.perftest.Span
import com.dalreren.perftest.UserClickSpan
import com.oplus.richtext.core.spans.NormalURLSpan
import com.oplus.richtext.core.spans.TextForegroundColorSpan

class ArticleForegroundColorStyle : ArticleCharacterStyle<Pair<Int, Boolean>, TextForegroundColorSpan>() {
    override fun analyticsValueFor(value: Pair<Int, Boolean>?): String? {
        return if (value != null) {
            var result = if (value.second) "select" else "cancel"
            // E.g. Pair(0xFF0000, true) yields "select style as color #FF0000".
            result += (" style as color #" + Integer.toHexString(value.first).uppercase())
            result
        } else {
            null
        }
    }

    override fun createSpan(value: Any): Span? {
        // 颜色值为 0 时不创建样式
        if (value is Pair<*, *> && value.first != 0) {
            return TextForegroundColorSpan(value.first as Int, value.second as Boolean)
        }
        return null
    }

    override fun applySpans(totalSpannable: Spannable, start: Int, end: Int) {
        // getSpans returns spans that overlap start..end, so a link reaching outside the range is
        // copied over its full extent.
        cloneNormalUrlSpans(totalSpannable, start, end)
        cloneUserClickSpans(totalSpannable, start, end)
    }

    private fun cloneUserClickSpans(target: Spannable, start: Int, end: Int) {
        val spans = target.getSpans(start, end, UserClickSpan::class.java)
        if (spans != null) {
            for (span in spans) {
                val spanStart = target.getSpanStart(span)
                val spanEnd = target.getSpanEnd(span)
                // The copy keeps the original's range but takes SPAN_EXCLUSIVE_EXCLUSIVE flags, so
                // text typed at either edge is not covered; the original is removed only after the
                // copy is set.
                target.setSpan(span.cloneSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                target.removeSpan(span)
            }
        }
    }

    private fun cloneNormalUrlSpans(target: Spannable, start: Int, end: Int) {
        val spans = target.getSpans(start, end, NormalURLSpan::class.java)
        if (spans != null) {
            for (span in spans) {
                val spanStart = target.getSpanStart(span)
                val spanEnd = target.getSpanEnd(span)
                target.setSpan(span.cloneSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                target.removeSpan(span)
            }
        }
    }
}

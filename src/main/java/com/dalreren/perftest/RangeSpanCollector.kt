/*
 * Collects spans of one class that overlap or touch a text selection. collect fetches candidates
 * from a range widened by one character, and isSpanInSelection decides each one. It decides by
 * overlap length first, then nesting, and finally, outside EXACT mode, by whether the span's flags
 * let it extend across the shared boundary.
 */
package com.dalreren.perftest

import android.text.Spannable
import android.text.Spanned
import com.oplus.richtext.editor.collector.SpanCollectMode
import com.oplus.richtext.editor.utils.Selection

class RangeSpanCollector(spanClazz: Class<out Span>) : SpanCollector(spanClazz) {

    private fun isSpanInSelection(text: Spannable, selection: Selection, span: Any, mode: SpanCollectMode): Boolean {
        val spanStart = text.getSpanStart(span)
        val spanEnd = text.getSpanEnd(span)
        val selectionStart = selection.start
        val selectionEnd = selection.end

        val intersectionStart = maxOf(spanStart, selectionStart)
        val intersectionEnd = minOf(spanEnd, selectionEnd)

        // Disjoint ranges, e.g. span 2..4 and selection 6..8, give 6 > 4.
        if (intersectionStart > intersectionEnd) {
            return false
        }

        // Any overlap of positive length counts, e.g. span 2..6 and selection 4..8 overlap on
        // 4..6.
        if (intersectionStart < intersectionEnd) {
            return true
        }

        // Zero-length overlap yet strictly nested covers a cursor inside a span, e.g. cursor 4..4
        // within span 2..6.
        if ((spanStart > selectionStart && spanEnd < selectionEnd) || (selectionStart > spanStart && selectionEnd < spanEnd)) {
            return true
        }

        if (mode == SpanCollectMode.EXACT) {
            return false
        }

        val spanFlags = text.getSpanFlags(span) and Spanned.SPAN_POINT_MARK_MASK

        // Span 2..5 with selection 5..8 touch at 5, and the span is kept only if its end is
        // inclusive.
        return if (spanEnd == selectionStart) {
            matchesAnyFlag(spanFlags, Spanned.SPAN_EXCLUSIVE_INCLUSIVE, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            matchesAnyFlag(spanFlags, Spanned.SPAN_INCLUSIVE_EXCLUSIVE, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    override fun collect(text: Spannable, selection: Selection, mode: SpanCollectMode): List<Span> {
        val spans = mutableListOf<Span>()

        // Widen the range by one character on each side so spans touching the selection are found too.
        val start = selection.start - 1
        val end = selection.end + 1

        // Clamping keeps the widened range inside 0..length when the selection sits at either
        // edge.
        val retrievedSpans = getSpans(text, start.coerceAtLeast(0), end.coerceAtMost(text.length))

        for (span in retrievedSpans) {
            if (isSpanInSelection(text, selection, span, mode)) {
                spans.add(span)
            }
        }
        return spans
    }
}

package com.dalreren.perftest

import android.text.Editable
import android.text.Spanned
import com.oplus.richtext.core.spans.TextSizeSpan
import com.oplus.richtext.editor.utils.Selection

/**
 * Utility functions for querying span states and selection attributes.
 *
 * This object provides unified methods for checking span-related states
 * such as value, whether selection is in a span range, and whether
 * there are spans at the cursor position.
 *
 */
object SpanStateQuery {

    /**
     * Adjusts the span flags when the selection sits on a span boundary.
     *
     * At the span start an inclusive-inclusive span becomes exclusive at its start; at the span end an
     * exclusive-exclusive span becomes inclusive at its end. In both cases the new flags are
     * [Spanned.SPAN_EXCLUSIVE_INCLUSIVE].
     *
     * @param editable The Editable text containing the spans.
     * @param span The span to adjust.
     * @param spanStart The current start position of the span.
     * @param spanEnd The current end position of the span.
     * @param selStart The selection start (or cursor position).
     */
    fun expandSpanAtSelection(
        editable: Editable,
        span: Span,
        spanStart: Int,
        spanEnd: Int,
        selStart: Int,
    ) {
        // Skip empty spans, click spans and read-only spans
        if (spanEnd > spanStart && span !is UserClickSpan && span !is TopicClickableSpan) {
            // Flags are read before any change so each boundary case tests the flags the span had
            // on entry.
            val spanFlags = editable.getSpanFlags(span)
            // Only an exact match with a boundary changes flags; a cursor strictly inside the span
            // leaves them as they are.
            if (selStart == spanStart) {
                // Text typed at the span's start no longer joins the span
                if ((spanFlags and Spanned.SPAN_INCLUSIVE_INCLUSIVE) == Spanned.SPAN_INCLUSIVE_INCLUSIVE) {
                    editable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            } else if (selStart == spanEnd) {
                // Text typed at the span's end joins the span
                if ((spanFlags and Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    editable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        }
    }

    /**
     * Determines if the current selection is within certain spans.
     *
     * This function checks whether the selection is completely contained within the range of spans.
     * It supports spans of any type.
     *
     * @param editable The Editable text containing the spans.
     * @param spanDatas List of SpanData to check for selection within their ranges.
     * @param selection The selection to check.
     * @return `true` if the selection is within the ranges of the relevant spans, `false` otherwise.
     */
    fun isSelectionInSpan(
        editable: Editable,
        spanDatas: List<SpanData>,
        selection: Selection,
    ): Boolean {
        // With no spans there is nothing to contain the selection, so the answer is false
        // whichever way the selection lies.
        if (spanDatas.isEmpty()) {
            return false
        }

        // Case 1: Empty selection (cursor position)
        if (selection.isEmpty) {
            // A cursor is handled apart from a range because, at a boundary, membership depends on
            // span flags and line position rather than on plain containment.
            return hasSpanAtCursor(editable, spanDatas, selection)
        }

        // Case 2: Non-empty selection
        return isSelectionWithinSpan(editable, spanDatas, selection)
    }

    /**
     * Checks if there are any spans at the cursor position.
     *
     * This function iterates through the spans to check if the cursor is in a valid span range.
     *
     * @param editable The Editable text containing the spans.
     * @param spanDatas List of SpanData to check.
     * @param selection The selection to check.
     * @return `true` if the cursor is at a span boundary or inside a span, `false` otherwise.
     */
    private fun hasSpanAtCursor(
        editable: Editable,
        spanDatas: List<SpanData>,
        selection: Selection,
    ): Boolean {
        val start = selection.start
        var hasSpan = false
        // The start of the line holding the cursor lets a cursor at a line start be told apart
        // from one inside the line.
        val lastStart = SpanTextUtils.findLineStart(editable.toString(), start)

        for (spanData in spanDatas) {
            val span = spanData.span
            val spanStart = editable.getSpanStart(span)
            val spanEnd = editable.getSpanEnd(span)
            // This runs before the checks below and may rewrite the span's flags, so reading the
            // flags again later sees the new value.
            expandSpanAtSelection(editable, span, spanStart, spanEnd, start)

            // A zero-length span answers for the whole list from the first such span met: only
            // inclusive-inclusive flags count as inside.
            if (spanStart == spanEnd) {
                val spanFlags = editable.getSpanFlags(span)
                return (spanFlags and Spanned.SPAN_INCLUSIVE_INCLUSIVE) == Spanned.SPAN_INCLUSIVE_INCLUSIVE
            } else {
                // A cursor at offset 0 has no character before it, so the loop stops here and
                // reports false unless an earlier span already set a result.
                if (start == 0) {
                    break
                }
                // At a line start the cursor counts only when it sits more than one character past
                // the span start and not beyond the span end.
                if (start == lastStart 
                    && spanStart <= start 
                    && start <= spanEnd
                    && start - spanStart > 1
                ) {
                    // Start is within the span
                    hasSpan = true
                    break
                }

                // Away from a line start, any cursor past the span start and not beyond the span
                // end counts.
                if (start != lastStart && start > spanStart && start <= spanEnd) {
                    hasSpan = true
                    break
                }
            }
        }
        return hasSpan
    }

    /**
     * Checks if the selection is within the span range (for non-empty selection).
     *
     * This function determines if the entire selection range is within the bounds of a span.
     *
     * @param editable The Editable text containing the spans.
     * @param spanDatas List of SpanData to check.
     * @param selection The selection to check.
     * @return `true` if the selection is completely inside spans, `false` otherwise.
     */
    private fun isSelectionWithinSpan(
        editable: Editable,
        spanDatas: List<SpanData>,
        selection: Selection,
    ): Boolean {
        // A negative bound from the merge means no span was found, and the check below then
        // returns false.
        val range = findSpanBounds(editable, spanDatas)
        val mergedStart = range.first
        val mergedEnd = range.second

        // Check if selection is within span range
        return mergedStart >= 0 && mergedEnd >= 0 &&
            selection.start >= mergedStart &&
            selection.end <= mergedEnd
    }

    /**
     * Gets the text size at the selection point from TextSizeSpan.
     *
     * For a non-empty selection this returns the largest size among the spans; for a cursor it returns the
     * value of the span holding the cursor. Otherwise the normal size of 14sp is returned.
     *
     * @param editable The Editable text containing spans.
     * @param textSizeSpans List of TextSizeSpan to check.
     * @param selection The selection where the applied span should be checked.
     * @return The text size value in `sp`.
     */
    fun getTextSizeAtSelection(
        editable: Editable,
        textSizeSpans: List<TextSizeSpan>,
        selection: Selection,
    ): Float {
        // The value 14f is the normal text size in sp, returned whenever no span decides the size.
        val start = selection.start
        if (textSizeSpans.isNotEmpty()) {
            // Case 2: Empty selection (cursor position)
            if (selection.isEmpty) {
                for (sizeSpan in textSizeSpans) {
                    val spanStart = editable.getSpanStart(sizeSpan)
                    val spanEnd = editable.getSpanEnd(sizeSpan)
                    LogUtil.debug("CharacterSpanHelper", "is TextSizeSpan spanStart=$spanStart，spanEnd=$spanEnd, start=$start")

                    // This may rewrite the span's flags before the zero-length check below reads
                    // them.
                    expandSpanAtSelection(editable, sizeSpan, spanStart, spanEnd, start)

                    // A zero-length span decides the size for the whole list: its value when
                    // inclusive-inclusive, otherwise the normal size.
                    if (spanStart == spanEnd) {
                        val spanFlags = editable.getSpanFlags(sizeSpan)
                        return if ((spanFlags and Spanned.SPAN_INCLUSIVE_INCLUSIVE) == Spanned.SPAN_INCLUSIVE_INCLUSIVE) {
                            // Cursor adjacent to span, return span value
                            sizeSpan.getValue()
                        } else {
                            14f
                        }
                    } else {
                        // A cursor at offset 0 always reports the normal size, whatever spans
                        // follow.
                        if (start == 0) {
                            return 14f
                        }
                        
                        // The range excludes spanStart, so a cursor at the very start of a span
                        // takes the size from the text before it. For a span over 3..7, cursors at
                        // 4..7 match and a cursor at 3 does not.
                        if (start in (spanStart + 1)..spanEnd) {
                            return sizeSpan.getValue()
                        }
                    }
                }
            } else {
                // Case 1: Non-empty selection, the largest size; a normal-size span resets it
                var maxSpan = 14f
                // Iteration order matters: a span of value 14f met later resets the maximum, so
                // for values [18, 14] the result is 14, not 18.
                for (sizeSpan in textSizeSpans) {
                    if (sizeSpan.getValue() > maxSpan) {
                        maxSpan = sizeSpan.getValue()
                    }
                    // This check comes after the comparison so that a normal-size span always wins
                    // over a larger size seen earlier.
                    if (sizeSpan.getValue() == 14f) {
                        maxSpan = 14f
                    }
                }
                return maxSpan
            }
        }
        return 14f
    }

    /**
     * Finds the merged start and end positions of multiple spans.
     *
     * This method merges adjacent spans and returns their combined bounds.
     *
     * @param editable The Editable text containing spans.
     * @param spanDatas List of spans to check.
     * @return A Pair containing the start and end positions of the merged span range.
     */
    private fun findSpanBounds(editable: Editable, spanDatas: List<SpanData>): Pair<Int, Int> {
        var i = 0
        var mergedStart = -1
        var mergedEnd = -1
        // Sort spans by priority, then by start position so adjacent spans can be merged
        val sortedSpanDatas = spanDatas.sortedWith(SpanDataComparator()).sortedBy { editable.getSpanStart(it.span) }
        while (i < sortedSpanDatas.size) {
            val spanData = sortedSpanDatas[i]
            val span = spanData.span
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            when {
                // First valid span found
                mergedStart < 0 && mergedEnd < 0 -> {
                    mergedStart = start
                    mergedEnd = end
                }

                // Only a span that starts exactly at the current end extends the range;
                // overlapping or gapped spans are ignored. For spans 0..5 then 5..9 the range
                // becomes 0..9.
                mergedEnd == start && mergedEnd < end -> {
                    // If the current span starts exactly where the previous span ends
                    mergedEnd = end
                }
            }
            
            i++
        }
        
        return Pair(mergedStart, mergedEnd)
    }

    /**
     * Comparator for sorting SpanData by ascending priority.
     */
    private class SpanDataComparator : Comparator<SpanData> {
        override fun compare(o1: SpanData, o2: SpanData): Int {
            return compareValues((o1.span as? EditableSpanAttachment)?.priority, (o2.span as? EditableSpanAttachment)?.priority)
        }
    }
}

/*
 * Paints a highlight behind the parts of each line covered by SpanStyle spans. For each line
 * number, drawBackground builds the rectangles once and caches them in lineRects, and later draws
 * reuse that cache. Horizontal edges are text widths measured from the line start, which respect
 * TextSizeSpan sizes, shifted by the leading margin and an alignment offset. Overlapping spans are
 * merged so they draw once. The cache is keyed only by line number, so retainLinesBefore or
 * applyLineLimit must drop lines whose text or layout changed, or the old rectangles keep being
 * drawn.
 */
package com.oplus.richtext.core.spans.background

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.LineBackgroundSpan
import android.util.Range
import com.dalreren.perftest.ColorIndexMapper
import com.dalreren.perftest.LayoutDirectionHelper
import com.dalreren.perftest.SpanStyle
import com.oplus.richtext.core.spans.AlignSpan
import com.oplus.richtext.core.spans.TextSizeSpan
import java.util.Stack

class TextBackgroundRender() : LineBackgroundSpan {

    /**
     * Fill paint owned by this renderer; the paint passed into drawBackground is only used for
     * measuring.
     */
    private val paint = Paint().apply { color = 0x80FFF049.toInt() }
    /**
     * An empty list marks a line already computed as blank, while a missing key means the line has
     * not been computed yet.
     */
    private val lineRects: MutableMap<Int, List<RectF>> = mutableMapOf()

    /**
     * Returns how far the line content is shifted from the left. Only the first AlignSpan counts,
     * and with none the result is 0 in LTR or right minus the content width in RTL. Example: right
     * 1000, width 400 and ALIGN_CENTER give 300.
     */
    private fun getAlignedOffset(text: Spanned, lineStart: Int, lineEnd: Int, paint: Paint, right: Int): Int {
        val alignSpans = text.getSpans(lineStart, lineEnd, AlignSpan::class.java)
        val isRtl = LayoutDirectionHelper.isRtl()

        if (alignSpans.isEmpty()) {
            return if (isRtl) right - measureWidth(paint, text, lineStart, lineEnd).toInt() else 0
        }

        val alignment = alignSpans[0].alignment
        // Lazy, so the width is only measured in the branches that use it.
        val lineWidth by lazy { measureWidth(paint, text, lineStart, lineEnd).toInt() }

        return when (alignment) {
            Layout.Alignment.ALIGN_CENTER -> (right - lineWidth) / 2
            Layout.Alignment.ALIGN_OPPOSITE -> if (isRtl) 0 else right - lineWidth
            Layout.Alignment.ALIGN_NORMAL -> if (isRtl) right - lineWidth else 0
        }
    }

    private fun getLeadingMargin2(
        text: Spanned,
        lineTextStart: Int,
        lineTextEnd: Int
    ): Int {
        // 查找指定范围内的LeadingMarginSpan
        val spans = text.getSpans(lineTextStart, lineTextEnd, LeadingMarginSpan::class.java)
        if (spans.isNotEmpty()) {
            // Passing false asks for the margin of a non-first paragraph line. In RTL the value is
            // negated so it shifts the x positions the other way.
            val leadingMargin = spans[0].getLeadingMargin(false)
            return if (LayoutDirectionHelper.isRtl()) {
                -leadingMargin
            } else {
                leadingMargin
            }
        }
        return 0
    }

    /**
     * Both edges are widths measured from lineStart. For a span 3..7 the range is
     * width(lineStart..3) to width(lineStart..7), plus the offset.
     */
    private fun createLineRange(paint: Paint, text: Spanned, lineStart: Int, start: Int, end: Int, leadOffSet: Int): Range<Float> {
        val left = measureWidth(paint, text, lineStart, start) + leadOffSet
        val right = measureWidth(paint, text, lineStart, end) + leadOffSet
        return Range.create(left, right)
    }

    private fun computeLineRects(
        text: Spanned, lineStart: Int, lineEnd: Int, paint: Paint, right: Int, baseline: Int, lineNumber: Int
    ) {
        val lineText = text.subSequence(lineStart, lineEnd)
        // Blank lines cache an empty list, so they are not measured again on later draws.
        if (isBlankLine(lineText)) {
            lineRects[lineNumber] = emptyList()
            return
        }

        // Distinct, non-empty ranges of SpanStyle spans that touch this line, so spans with
        // identical ranges are measured once.
        val allSpanRanges = text
            .getSpans(lineStart, lineEnd, SpanStyle::class.java)
            .map { text.getSpanStart(it) to text.getSpanEnd(it) }
            .filter { (start, end) -> start != end }
            .distinct()

        // 去掉首尾被忽略的字符后用于对齐计算的范围
        val trimmedStart: Int
        val trimmedEnd: Int
        // The trimmed bounds feed both the alignment width and the clipping of highlights, so
        // leading or trailing ignored characters are never highlighted.
        if (lineText.trim { it.isIgnored }.length != lineText.length) {
            val leadingIgnored = leadingWhitespaceCount(lineText)
            // Trailing counting stops at the leading count, so the two counts never cover the same
            // characters.
            val trailingIgnored = trailingWhitespaceCount(lineText, leadingIgnored)
            trimmedStart = leadingIgnored + lineStart
            trimmedEnd = lineEnd - trailingIgnored
        } else {
            trimmedStart = lineStart
            trimmedEnd = lineEnd
        }

        val leadingOffset = getLeadingMargin2(text, lineStart, lineEnd)
        // Alignment is measured on the trimmed content, matching how the visible text is
        // positioned.
        val alignOffset = getAlignedOffset(text, trimmedStart, trimmedEnd, paint, right)
        val rawRanges = allSpanRanges.mapNotNull { (spanStart, spanEnd) ->
            if (lineStart >= spanEnd || lineEnd <= spanStart) return@mapNotNull null
            val contentStart = trimmedStart.coerceAtLeast(spanStart)
            val contentEnd = trimmedEnd.coerceAtMost(spanEnd)
            if (contentStart == contentEnd) return@mapNotNull null
            createLineRange(paint, text, lineStart, contentStart, contentEnd, leadingOffset + alignOffset)
        }

        // Height comes from the paint metrics at the baseline, not from the line top and bottom.
        // With baseline 100, ascent -30 and descent 8, the rect spans 70..108.
        val top = baseline + paint.ascent()
        val bottom = baseline + paint.descent()

        lineRects[lineNumber] = rawRanges.mergeRanges().map { range ->
            RectF(range.lower, top, range.upper, bottom)
        }
    }

    /**
     * Takes the slower per-span path only when a TextSizeSpan overlaps start..end.
     */
    private fun measureWidth(paint: Paint, text: Spanned, start: Int, end: Int): Float {
        if (start == end) return 0f
        val spannedText = text
        val spans = spannedText.getSpans(start, end, TextSizeSpan::class.java)
        return if (!spans.isNullOrEmpty()) measureTextWithSpans(paint, spannedText, start, end, spans)
        else paint.measureText(text, start, end)
    }

    /**
     * Adds widths piece by piece, walking spans sorted by start and then end. Gaps use the paint's
     * own size and span pieces use each span's display size. Where spans overlap, the
     * earlier-sorted span's size wins. Example over 0..10 with A 2..6 and B 4..8: 0..2 default,
     * 2..6 at A's size, 6..8 at B's size, 8..10 default.
     */
    private fun measureTextWithSpans(
        paint: Paint,
        text: Spanned,
        start: Int,
        end: Int,
        spans: Array<TextSizeSpan>
    ): Float {
        var currentWidth = 0f
        var lastEnd = start

        // 排序时优先比较起始位置，相同起始位置时比较结束位置
        spans.map { span ->
            return@map Triple(
                span,
                text.getSpanStart(span),
                text.getSpanEnd(span)
            )
        }.sortedWith { o1, o2 ->
            if (o1.second == o2.second) {
                //拥有相同的起始位置
                if (o1.third > o2.third) 1 else -1
            } else if (o1.second > o2.second) {
                1
            } else {
                -1
            }
        }.forEach { span ->
            if (lastEnd == end) return@forEach
            val spanStart = span.second
            val spanEnd = span.third.coerceAtMost(end)

            // 测量span之前未被覆盖的文本
            if (lastEnd < spanStart) {
                currentWidth += paint.measureText(text, lastEnd, spanStart)
            }

            // 处理重叠区域的字号
            val safeStart = spanStart.coerceAtLeast(lastEnd)
            // A span lying wholly inside text already measured is skipped and leaves lastEnd
            // unchanged.
            if (safeStart >= spanEnd) return@forEach
            lastEnd = spanEnd

            // 应用当前span的字号并测量
            val oldSize = paint.textSize
            // Temporarily changes the caller's shared paint and restores it right after, so later
            // measurements and drawing use the original size.
            paint.textSize = span.first.getDisplaySize()
            currentWidth += paint.measureText(text, safeStart, spanEnd)
            paint.textSize = oldSize
        }

        // 处理最后一段
        if (lastEnd < end) {
            currentWidth += paint.measureText(text, lastEnd, end)
        }

        return currentWidth
    }

    /**
     * Sorts ranges by lower and then upper bound, then sweeps them with a stack, merging each
     * range that overlaps or touches the top. Example: [0,5], [3,8], [10,12] become [0,8],
     * [10,12], in ascending order.
     */
    private fun List<Range<Float>>.mergeRanges(): List<Range<Float>> {
        return sortedWith { o1, o2 ->
            if (o1.lower == o2.lower) {
                if (o1.upper > o2.upper) {
                    1
                } else {
                    -1
                }
            } else if (o1.lower > o2.lower) {
                1
            } else {
                -1
            }
        }.let { sortedRanges ->
            val stack = Stack<Range<Float>>()
            sortedRanges.forEach { curr ->
                if (stack.isEmpty()) {
                    stack.push(curr)
                } else {
                    val topElement = stack.peek()
                    if (curr.lower > topElement.upper) {
                        stack.push(curr)
                    } else {
                        stack.pop()
                        val newRange = topElement.extend(
                            topElement.lower,
                            maxOf(topElement.upper, curr.upper)
                        )
                        stack.push(newRange)
                    }
                }
            }
            stack.toList()
        }
    }

    /**
     * Counts ignored characters at the end without passing cursor. A length-6 text ending in two
     * ignored characters returns 2.
     */
    private fun trailingWhitespaceCount(text: CharSequence, cursor: Int): Int {
        var nonIgnore = text.length
        while (nonIgnore > cursor) {
            val ch = text[nonIgnore - 1]
            if (ch.isIgnored) {
                nonIgnore--
            } else {
                break
            }
        }
        return text.length - nonIgnore
    }


    private fun leadingWhitespaceCount(text: CharSequence): Int {
        var nonIgnoreIndex = 0
        while (nonIgnoreIndex < text.length && text[nonIgnoreIndex].isIgnored) {
            nonIgnoreIndex++
        }
        return nonIgnoreIndex
    }

    private fun isBlankLine(line: CharSequence): Boolean {
        return line.trim { it.isIgnored }.isEmpty()
    }

    /**
     * Ignored means an ISO control character or one listed in ColorIndexMapper.ignoredChars.
     */
    private val Char.isIgnored get() = isISOControl() || ColorIndexMapper.ignoredChars.contains(this)

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        // Without spans there is nothing to highlight.
        if (text !is Spanned) return
        if (lineRects[lineNumber] == null) {
            // Computed only on the first draw of this line number, using that call's paint, right
            // edge and baseline.
            computeLineRects(text, start, end, paint, right, baseline, lineNumber)
        }
        lineRects[lineNumber]?.forEach{ canvas.drawRect(it, this.paint) }
    }

    fun retainLinesBefore(afterLine: Int?) {
        // A null or non-positive cutoff drops every cached line.
        if (afterLine == null || afterLine <= 0) {
            lineRects.clear()
            return
        }

        lineRects.filterKeys { it < afterLine }
            .also {
                lineRects.clear()
                lineRects.putAll(it)
            }
    }

    companion object {
        /**
         * 遍历文本中的所有TextBackgroundRender，只保留afterLine之前各行的缓存矩形
         */
        fun applyLineLimit(text: Spanned?, afterLine: Int? = null) {
            // A null text does nothing, and every renderer attached to the text gets the same
            // cutoff.
            text?.run {
                getSpans(0, length, TextBackgroundRender::class.java)?.forEach { span ->
                    span.retainLinesBefore(afterLine)
                }
            }
        }
    }
}

package com.dalreren.perftest

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * An ordered-list paragraph: indents it and draws "number." in the margin of its first line.
 * style, when set, gives the list level (each level indents one more step). shown false keeps the
 * indent but draws no number. isEmpty/isFirst/isLast say where the paragraph stands in the text.
 */
class NumberSpan @JvmOverloads constructor(
    var number: Int,
    var style: ListLevelInfo? = null,
    val isEmpty: Boolean = false,
    val isFirst: Boolean = false,
    val isLast: Boolean = false,
    var shown: Boolean = true,
) : LeadingMarginSpan, Span, ParagraphStyleSpan, BaseGroupSpan<NumberSpan> {

    private val level: Int
        get() = (style?.listLevel ?: 1).coerceAtLeast(1)

    override fun getLeadingMargin(first: Boolean): Int = GAP_WIDTH * level

    override fun cloneSpan(): Any = NumberSpan(number, style, isEmpty, isFirst, isLast, shown)

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?,
    ) {
        if (!shown || text !is Spanned || text.getSpanStart(this) != start) return
        val label = "$number."
        val oldStyle = p.style
        p.style = Paint.Style.FILL
        val margin = GAP_WIDTH * (level - 1)
        if (dir > 0) {
            c.drawText(label, (x + margin).toFloat(), baseline.toFloat(), p)
        } else {
            c.drawText(label, x - margin - p.measureText(label), baseline.toFloat(), p)
        }
        p.style = oldStyle
    }

    companion object {
        const val GAP_WIDTH = 60
    }
}

package com.dalreren.perftest

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A list paragraph's bullet: indents the paragraph by gapWidth and draws a filled dot in the
 * margin of its first line. gapInfo, when set, gives the list level (a deeper level indents one
 * more step); visible false keeps the indent but draws no dot.
 */
class BulletSpan @JvmOverloads constructor(
    private val gapWidth: Int = DEFAULT_GAP_WIDTH,
    var gapInfo: ListLevelInfo? = null,
    var visible: Boolean = true,
) : LeadingMarginSpan, Span, BaseParagraphSpan, BaseGroupSpan<BulletSpan> {

    private val level: Int
        get() = (gapInfo?.listLevel ?: 1).coerceAtLeast(1)

    override fun getLeadingMargin(first: Boolean): Int = gapWidth * level

    override fun cloneSpan(): Any = BulletSpan(gapWidth, gapInfo, visible)

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?,
    ) {
        if (!visible || text !is Spanned || text.getSpanStart(this) != start) return
        val radius = BULLET_RADIUS
        val style = p.style
        p.style = Paint.Style.FILL
        val margin = gapWidth * (level - 1)
        val cx = x + dir * (margin + gapWidth / 2f)
        val cy = (top + bottom) / 2f
        c.drawCircle(cx, cy, radius, p)
        p.style = style
    }

    companion object {
        const val DEFAULT_GAP_WIDTH = 48
        private const val BULLET_RADIUS = 6f
    }
}

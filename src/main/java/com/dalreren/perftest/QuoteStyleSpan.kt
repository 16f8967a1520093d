/*
 * Paragraph span that reserves a leading margin for a round bullet and draws it as a filled circle
 * on the line where the span starts. The first constructor takes sizes from BulletDefaults and
 * leaves the paint's color alone; the second takes explicit sizes and a color applied only while
 * drawing. Drawing changes the paint's style, text size and possibly color, then restores them.
 */
package com.dalreren.perftest

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.annotation.ColorInt
import androidx.annotation.Px

class QuoteStyleSpan : AttachableSpan, BaseParagraphSpan, LeadingMarginSpan, Cloneable {
    var gapInfo: ListLevelSpan? = null
    private var defaultColor = 0
    var visible = true

    /**
     * The bullet is only drawn while this is set.
     */
    private var start = true

    @Px
    private var gapWidth: Int

    @Px
    private var bulletRadius: Int

    private var bulletOffset: Int

    @ColorInt
    private var color: Int
    private var useCustomColor: Boolean

    constructor(isStart: Boolean = true) {
        gapWidth = BulletDefaults.gapWidth()
        bulletRadius = BulletDefaults.bulletRadius()
        bulletOffset = BulletDefaults.bulletOffset()
        color = defaultColor
        useCustomColor = false
        start = isStart
    }

    /**
     * The start flag keeps its default of true here.
     */
    constructor(gapWidth: Int, @ColorInt color: Int, bulletRadius: Int) {
        this.gapWidth = gapWidth
        this.bulletRadius = bulletRadius
        this.bulletOffset = BulletDefaults.bulletOffset()
        this.color = color
        useCustomColor = true
    }

    override fun attachTo(dest: Editable, start: Int, end: Int) {
        super<AttachableSpan>.attachTo(dest, start, end)
    }

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int, end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // text must be Spanned or the cast throws; the start parameter shadows the field, which is
        // therefore read as this.start.
        val str = text as Spanned
        if (visible && str.getSpanStart(this) == start && this.start) {
            val oldStyle = paint.style
            val oldTextSize = paint.textSize
            val oldColor: Int
            if (useCustomColor) {
                oldColor = paint.color
                paint.color = color
            } else {
                oldColor = 0
            }
            paint.style = Paint.Style.FILL
            // Text size is set first so the fontMetrics read below describe this text.
            paint.textSize = SpanTextUtils.resolveFontSize(str, start, end)

            // ascent is negative, so this centres the bullet on the glyphs: ascent -20 and descent
            // 6 put it 7 px above the baseline.
            val yPosition = baseline + (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
            // dir flips the offset so the bullet moves into the margin for either paragraph
            // direction.
            val xPosition = x + dir * (bulletRadius.toFloat() + bulletOffset)
            canvas.drawCircle(xPosition, yPosition, bulletRadius.toFloat(), paint)

            if (useCustomColor) {
                paint.color = oldColor
            }
            paint.textSize = oldTextSize
            paint.style = oldStyle
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // Bullet diameter plus gap: radius 4 and gap 8 give 16.
        return 2 * bulletRadius + gapWidth
    }

    override fun getValue(): Any? {
        return super.getValue()
    }

    override fun cloneSpan(): Any {
        return this.clone()
    }

    /**
     * Object.clone makes a shallow copy, so gapInfo is shared with the clone.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}

/*
 * Draws the verification tag: a localized label centered over the base drawable. The base drawable
 * is given a corner radius and fill color in init, and super.draw runs before the label. Paddings,
 * corner radius and text size come from dimension resources and are larger when bigStyle is true.
 * The label's bounds are measured once at construction. Intrinsic width and height add padding to
 * that measurement and never go below the minimum sizes.
 */
package com.dalreren.perftest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.google.android.material.internal.TextDrawableHelper
import com.google.android.material.resources.TextAppearance
import com.oplus.community.common.R.style
import com.oplus.community.resources.R.color
import com.oplus.community.resources.R.dimen
import com.oplus.community.resources.R.string

class VerifyTagDrawable(
    private val context: Context,
    private val bigStyle: Boolean,
) :
    TagDrawableBase(), TextDrawableHelper.TextDrawableDelegate {
    private val text = context.getString(string.nova_community_verify_tag_text)
    private val horizontalPadding = context.resources.getDimensionPixelSize(
        if (bigStyle) dimen.dp_9 else dimen.dp_3
    )
    private val verticalPadding = context.resources.getDimensionPixelSize(
        if (bigStyle) dimen.dp_6 else dimen.dp_3
    )
    private val minWidth = context.resources.getDimensionPixelSize(dimen.dp_8)
    private val minHeight = context.resources.getDimensionPixelSize(dimen.dp_12)
    /**
     * Center alignment makes drawText's x the horizontal center of the bounds.
     */
    private val textHelper = TextDrawableHelper(this).apply {
        textPaint.density = context.resources.displayMetrics.density
        textPaint.textAlign = Paint.Align.CENTER
        setTextAppearance(
            TextAppearance(context, style.VerifyTagTextAppearance).apply {
                textSize =
                    context.resources.getDimension(if (bigStyle) dimen.sp_12 else dimen.sp_10)
            },
            context
        )
    }
    /**
     * Measured once with the final text appearance; it relies on textHelper, which is initialized
     * above because property initializers run in order.
     */
    private val textBounds = Rect().apply {
        textHelper.textPaint.getTextBounds(text, 0, text.length, this)
    }

    init {
        setCornerRadius(context.resources.getDimension(
            if (bigStyle) dimen.dp_5 else dimen.dp_3
        ))
        setFillColor(
            context.resources.getColorStateList(color.verify_tag_bg_color, context.theme))
    }

    private fun computeTextY(bounds: Rect): Float {
        // Baseline is the center plus half the text height minus the part below the baseline. For
        // example, centerY 20 with text top -9 and bottom 3 (height 12) gives 20+6-3 = 23, so the
        // glyphs span 14..26 around 20.
        val overflowHeight: Float = textBounds.height() / 2.0f
        return bounds.centerY().toFloat() + overflowHeight - textBounds.bottom
    }

    private fun drawText(canvas: Canvas) {
        if (textHelper.textAppearance != null) {
            // Passing the drawable state lets state-dependent text colors from the appearance
            // apply before drawing.
            textHelper.textPaint.drawableState = state
            textHelper.updateTextPaintDrawState(context)
        }
        canvas.drawText(
            text, 0,
            text.length, bounds.centerX().toFloat(),
            computeTextY(bounds), textHelper.textPaint
        )
    }

    private fun measureTextWidth(): Float {
        return textHelper.getTextWidth(text.toString())
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawText(canvas)
    }

    override fun onStateChange(state: IntArray): Boolean {
        return super.onStateChange(state)
    }

    /**
     * A text size change only triggers a redraw.
     */
    override fun onTextSizeChange() {
        invalidateSelf()
    }

    override fun getIntrinsicHeight(): Int {
        // Example: vertical padding 6 and text height 12 give 24; results smaller than minHeight
        // are raised to it.
        return (2 * verticalPadding + textBounds.height()).coerceAtLeast(minHeight)
    }

    override fun getIntrinsicWidth(): Int {
        // The float sum is truncated by toInt before the minWidth floor applies.
        return ((2 * horizontalPadding + measureTextWidth()).toInt()).coerceAtLeast(minWidth)
    }
}

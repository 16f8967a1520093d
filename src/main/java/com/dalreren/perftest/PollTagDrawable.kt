/*
 * Rounded tag drawable that paints a fixed poll label, centered, over the base class's filled
 * background. bigStyle picks the larger or smaller padding, text size and corner radius; the label
 * is measured once at construction, and intrinsic size is padding plus text, raised to fixed
 * minimums. As the helper's delegate it redraws on text size changes.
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

class PollTagDrawable(
    private val context: Context,
    private val bigStyle: Boolean
) : TagDrawableBase(), TextDrawableHelper.TextDrawableDelegate {

    private val text = context.getString(string.nova_community_poll_tag_text)
    private val horizontalPadding = context.resources.getDimensionPixelSize(
        if (bigStyle) dimen.dp_9 else dimen.dp_3
    )
    private val verticalPadding = context.resources.getDimensionPixelSize(
        if (bigStyle) dimen.dp_6 else dimen.dp_3
    )
    private val minWidthPadding = context.resources.getDimensionPixelSize(
        dimen.dp_8
    )
    private val minHeightPadding = context.resources.getDimensionPixelSize(
        dimen.dp_12
    )
    /**
     * Center alignment makes the x passed in drawText the label's midpoint, which drawText sets to
     * the bounds' center.
     */
    private val textHelper = TextDrawableHelper(this).apply {
        textPaint.density = context.resources.displayMetrics.density
        textPaint.textAlign = Paint.Align.CENTER
        setTextAppearance(
            TextAppearance(context, style.PollTagTextAppearance).apply {
                textSize = context.resources.getDimension(
                    if (bigStyle) dimen.sp_12 else dimen.sp_10
                )
            },
            context
        )
    }
    private val textBounds = Rect().also {
        textHelper.textPaint.getTextBounds(text, 0, text.length, it)
    }

    init {
        setCornerRadius(
            context.resources.getDimension(
                if (bigStyle) dimen.dp_5 else dimen.dp_3
            )
        )
        setFillColor(
            context.resources.getColorStateList(
                color.poll_tag_bg_color,
                context.theme
            )
        )
    }

    private fun measureTextWidth(): Float {
        return textHelper.getTextWidth(text.toString())
    }

    private fun calculateTextY(bounds: Rect): Float {
        // Text bounds are relative to the baseline, so this centers the glyph box vertically:
        // centerY 20, height 10 and bottom 2 give baseline 23.
        return bounds.centerY() + textBounds.height() / 2f - textBounds.bottom
    }

    private fun drawText(canvas: Canvas) {
        textHelper.apply {
            textAppearance?.let {
                // Pushing the drawable state lets the text appearance's color state list pick the
                // paint color.
                textPaint.drawableState = state
                updateTextPaintDrawState(context)
            }
        }
        canvas.drawText(
            text,
            0,
            text.length,
            bounds.centerX().toFloat(),
            calculateTextY(bounds),
            textHelper.textPaint
        )
    }

    /**
     * For example, 9 px padding and a 40 px label give 58, kept if at least minWidthPadding.
     */
    override fun getIntrinsicWidth() =
        (2 * horizontalPadding + measureTextWidth()).toInt().coerceAtLeast(minWidthPadding)

    override fun getIntrinsicHeight() =
        (2 * verticalPadding + textBounds.height()).coerceAtLeast(minHeightPadding)

    override fun draw(canvas: Canvas) {
        // The background is drawn first, so the label sits on top.
        super.draw(canvas)
        drawText(canvas)
    }

    /**
     * Public because the delegate interface requires it; it only forwards to the base.
     */
    public override fun onStateChange(state: IntArray): Boolean {
        return super.onStateChange(state)
    }

    override fun onTextSizeChange() {
        invalidateSelf()
    }
}

/*
 * Draws a small rounded tag whose label and colors depend on the campaign type and on whether the
 * campaign is still running. The label, paddings, paint and text bounds are all fixed during
 * construction, in declaration order. Intrinsic size is the padded text size. draw lets the base
 * class paint first, then draws the label centred on top.
 */
package com.dalreren.perftest

import android.content.Context
import com.google.android.material.resources.TextAppearance
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.google.android.material.internal.TextDrawableHelper
import com.oplus.community.common.R.style
import com.oplus.community.resources.R.color
import com.oplus.community.resources.R.dimen
import com.oplus.community.resources.R.string

internal class CampaignTagDrawable(
    private val context: Context,
    private val bigStyle: Boolean,
    private val campaignType: Int,
    private val campaigning: Boolean
) : TagDrawableBase(), TextDrawableHelper.TextDrawableDelegate {

    /**
     * Types 1 and 2 each have their own running label, and any other type gets the generic one.
     * Once campaigning is false, every type shows the same ended label.
     */
    private val text = when (campaignType) {
        1 -> context.getString(
            if (campaigning) {
                string.nova_community_campaign_prize_draw_tag_text
            } else {
                string.nova_community_campaign_ended_tag_text
            }
        )

        2 -> context.getString(
            if (campaigning) {
                string.nova_community_campaign_application_tag_text
            } else {
                string.nova_community_campaign_ended_tag_text
            }
        )

        else -> context.getString(
            if (campaigning) {
                string.nova_community_campaign_activity_tag_text
            } else {
                string.nova_community_campaign_ended_tag_text
            }
        )
    }
    private val horizontalPadding = context.resources.getDimensionPixelSize(dimen.dp_3)
    private val verticalPadding = context.resources.getDimensionPixelSize(dimen.dp_3)
    private val minWidth = context.resources.getDimensionPixelSize(dimen.dp_8)
    private val minHeight = context.resources.getDimensionPixelSize(dimen.dp_12)
    private val textHelper = TextDrawableHelper(this).apply {
        textPaint.density = context.resources.displayMetrics.density
        textPaint.textAlign = Paint.Align.CENTER
        TextAppearance(
            context,
            if (campaigning) {
                style.CampaigningTagTextAppearance
            } else {
                style.CampaignOverTagTextAppearance
            }
        ).apply { textSize = context.resources.getDimension(dimen.sp_10) }
            .also { setTextAppearance(it, context) }
    }
    /**
     * Must stay below text and textHelper, because Kotlin runs initializers top to bottom. These
     * ink bounds are measured once, with the paint already configured.
     */
    private val textBounds = Rect().also { bounds ->
        textHelper.textPaint.getTextBounds(text, 0, text.length, bounds)
    }

    init {
        setCornerRadius(context.resources.getDimension(dimen.dp_3))
        setFillColor(
            context.resources.getColorStateList(
                if (campaigning) {
                    color.article_font_new_color2
                } else {
                    color.coui_divider_line_bg_color
                },
                context.theme
            )
        )
    }

    /**
     * textBounds are relative to the baseline, so bottom is the descent. E.g. centerY 20, top -9
     * and bottom 3 give height 12 and baseline 20 + 6 - 3 = 23, so the glyphs span 14 to 26 around
     * the centre.
     */
    private fun calculateBaseline(bounds: Rect) = textBounds.run {
        bounds.centerY() + height() / 2f - bottom
    }

    private fun drawLabel(canvas: Canvas) {
        // Copies the drawable's current state into the paint, so a state-dependent text color
        // applies before drawing.
        if (textHelper.textAppearance != null) {
            textHelper.textPaint.drawableState = state
            textHelper.updateTextPaintDrawState(context)
        }
        canvas.drawText(
            text,
            0,
            text.length,
            bounds.centerX().toFloat(),
            calculateBaseline(bounds),
            textHelper.textPaint
        )
    }

    private fun measureTextWidth(): Float = textHelper.getTextWidth(text.toString())

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawLabel(canvas)
    }

    /**
     * Height uses the glyph ink bounds while width uses the text advance. Both are padded on each
     * side and raised to their minimum.
     */
    override fun getIntrinsicHeight() = (verticalPadding * 2 + textBounds.height()).run {
        this.coerceAtLeast(minHeight)
    }

    override fun getIntrinsicWidth() = (horizontalPadding * 2 + measureTextWidth()).toInt().run {
        this.coerceAtLeast(minWidth)
    }

    override fun onStateChange(state: IntArray): Boolean = super.onStateChange(state)

    override fun onTextSizeChange() {
        invalidateSelf()
    }
}

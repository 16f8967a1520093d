/*
 * Replaces a sticker's character range with a localized placeholder string and keeps the sticker
 * id and url on the span. getSize reserves the placeholder's measured width plus one gap for each
 * side that has neighbouring text. draw shifts the text right by one gap when text comes before
 * it.
 */
package com.dalreren.perftest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.oplus.community.resources.R

/**
 * 构建图片的佔位 Span
 */
class StickerPlaceholderSpan(context: Context, val stickerId: Long, val url: String) :
    ReplacementSpan() {
    private companion object

    private val placeholderText = context.getString(R.string.nova_community_image_sticker_placeholder)
    /**
     * The pixel size of dp_1, used as the gap beside neighbouring text.
     */
    private val placeholderWidth = context.resources.getDimensionPixelSize(R.dimen.dp_1)

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        var offset = 0
        if(start > 0){
            // Only the leading gap moves the text; the trailing gap reserved by getSize is left as
            // blank space after it.
            offset = placeholderWidth
        }
        canvas.drawText(placeholderText, x + offset, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        var count = 0
        if (start > 0) { count++ }
        // Example: in a 10-character text, a span over 3..5 gets both gaps (measured width + 2 ×
        // placeholderWidth), while a span over 0..10 gets none.
        if (end < (text?.length ?: 0)) { count++ }

        return paint.measureText(placeholderText).toInt() + placeholderWidth * count
    }

    override fun toString(): String {
        return "StickerPlaceholderSpan{stickerId=$stickerId, source='$url'}"
    }
}

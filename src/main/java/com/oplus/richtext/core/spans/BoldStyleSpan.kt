/*
 * Draws bold text by stroking glyph outlines instead of switching typeface, with a stroke width
 * picked on each draw from a config flag.
 */
package com.oplus.richtext.core.spans

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.StyleSpan
import com.dalreren.perftest.BoldStrokeConfig
import com.dalreren.perftest.EditableSpanAttachment

class BoldStyleSpan(
    style: Int = Typeface.BOLD
) : StyleSpan(style), EditableSpanAttachment, Cloneable {

    override val priority: Int = 1

    override fun updateDrawState(paint: TextPaint) {
        // Super is not called, so drawing keeps the current typeface; FILL_AND_STROKE thickens
        // each glyph by the stroke width.
        paint.style = Paint.Style.FILL_AND_STROKE
        if (BoldStrokeConfig.useThinStroke()) {
            paint.strokeWidth = 1.1f
        } else {
            paint.strokeWidth = 1.5f
        }
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override fun cloneSpan(): Any {
        return clone()
    }
}

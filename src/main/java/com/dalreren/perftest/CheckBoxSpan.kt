/*
 * Implements a checkbox paragraph span for rich text editing. It draws a checked or unchecked
 * drawable in the paragraph's leading margin and grows the last line so the drawable fits. It
 * keeps the drawn rectangle so touches can be hit-tested. state.isEnabled holds the checked flag:
 * onClick flips it and reports the span's text range to a weakly held listener. Offsets and bounds
 * are captured while drawing the first line, so isTouchOn and onClick rely on a prior draw.
 */
package com.dalreren.perftest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan
import android.widget.EditText
import androidx.core.content.ContextCompat.getDrawable
import com.oplus.richtext.core.R
import java.lang.ref.WeakReference

class CheckBoxSpan(
    private val drawables: Array<Drawable?>?,
    private val checked: Boolean,
) : CharacterStyle(),
    SpanValueProvider, BaseParagraphSpan,
    LineHeightSpan,
    LeadingMarginSpan,
    SpanInteraction,
    Cloneable {
    private var startOffset = 0
    private var endOffset = 0
    /**
     * A weak reference keeps the span from holding its listener alive.
     */
    private var listener: WeakReference<CheckBoxFlushListener>? = null
    private var pressed = false
    /**
     * The drawable's rectangle from the last first-line draw, in layout coordinates, reused for
     * hit testing.
     */
    private val bounds = Rect()
    private val checkedDrawable by lazy { loadCheckedDrawable() }
    private val uncheckedDrawable by lazy { loadUncheckedDrawable() }
    private val leadingMargin = RichTextConfig.defaultLeadingMargin()
    private var context: Context? = null
    /**
     * The initial checked value comes from the constructor.
     */
    private val state = SettingItem("checkbox", checked)

    companion object

    /**
     * When a drawables array is given, index 0 is the checked image and index 1 the unchecked one.
     * A null entry or no array falls back to the lazily loaded resource drawables.
     */
    private fun pickDrawable(isCheck: Boolean): Drawable {
        return if (drawables != null) {
            drawables[if (isCheck) 0 else 1] ?: if (isCheck) {
                checkedDrawable
            } else {
                uncheckedDrawable
            }
        } else {
            if (isCheck) {
                checkedDrawable
            } else {
                uncheckedDrawable
            }
        }
    }

    private fun loadCheckedDrawable(): Drawable {
        return getDrawable(context ?: RichTextConfig.applicationContext(), R.drawable.checkbox_on)!!
    }

    private fun loadUncheckedDrawable(): Drawable {
        return getDrawable(context ?: RichTextConfig.applicationContext(), R.drawable.checkbox_off)!!
    }

    override fun attachTo(builder: Editable, start: Int, end: Int) {
        // EXCLUSIVE_INCLUSIVE: text typed at the span's end joins the span, text typed at its
        // start does not.
        builder.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    override fun clone(): RichSpan {
        // The copy takes the current checked state rather than the constructor value.
        return CheckBoxSpan(drawables, isChecked())
    }

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        istartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt,
    ) {
        // Only the line where the span ends is adjusted, so a multi-line paragraph grows just at
        // its bottom.
        if (end == (text as Spanned).getSpanEnd(this)) {
            val height = pickDrawable(state.isEnabled).intrinsicHeight
            // This is the span's height so far: font height plus this line's distance from the
            // span's top. Example: descent 10, ascent -30, v equal to istartv gives 40; a 48 px
            // drawable adds 8 to descent.
            val ascent = fm.descent + v - fm.ascent - istartv
            if (ascent < height) {
                fm.descent += height - ascent
            }
            val descent = fm.bottom + v - fm.top - istartv
            if (descent < height) {
                fm.bottom += height - descent
            }
        }
    }

    override fun cloneSpan(): Any {
        return clone()
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout,
    ) {
        // Only the paragraph's first line gets the checkbox; later lines just keep the margin.
        if (first) {
            startOffset = (text as Spanned).getSpanStart(this)
            endOffset = text.getSpanEnd(this)
            val line = layout.getLineForOffset(startOffset)
            val lineTop = layout.getLineTop(line)
            val checkboxOnSinglePage = pickDrawable(state.isEnabled)
            val textSize = p.textSize
            // The paint's text size is swapped for the span text's resolved size to measure the
            // font, then restored at the end.
            p.textSize = SpanTextUtils.resolveFontSize(
                text,
                start,
                end,
            )
            // Centers the drawable in the font height: descent 8, ascent -32 and a 30 px drawable
            // give offset 5. A drawable taller than the font gets offset 0 and is top-aligned.
            val offset = ((p.fontMetrics.descent - p.fontMetrics.ascent -
                checkboxOnSinglePage.intrinsicHeight) / 2).toInt()
            bounds.top = lineTop + if (offset < 0) 0 else offset
            bounds.bottom = bounds.top + checkboxOnSinglePage.intrinsicHeight
            // For right-to-left text the drawable sits to the left of x, otherwise to the right.
            if (dir < 0) {
                bounds.right = x
                bounds.left = x - checkboxOnSinglePage.intrinsicWidth
            } else {
                bounds.left = x
                bounds.right = x + checkboxOnSinglePage.intrinsicWidth
            }
            checkboxOnSinglePage.bounds = bounds
            checkboxOnSinglePage.draw(canvas)
            p.textSize = textSize
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return leadingMargin
    }

    override fun getValue(): Any? {
        return super<SpanValueProvider>.getValue()
    }

    override fun isTouchOn(editText: EditText, eventX: Int, eventY: Int): Boolean {
        // Converts view coordinates to layout coordinates by removing padding and adding the
        // scroll, matching the space of bounds.
        val x = eventX - editText.compoundPaddingLeft
        val y = eventY + editText.scrollY - editText.compoundPaddingTop
        return bounds.contains(x, y)
    }

    fun isChecked(): Boolean {
        return state.isEnabled
    }

    fun setListener(notify: CheckBoxFlushListener) {
        listener = WeakReference(notify)
    }

    override fun onClick() {
        state.isEnabled = !state.isEnabled
        // Reports the range captured at the last draw together with the new state.
        listener?.get()?.flushCheckBoxSpan(startOffset, endOffset, state.isEnabled)
    }

    override fun setPressed(pressed: Boolean) {
        if (this.pressed != pressed) {
            this.pressed = pressed
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Checked text is drawn with alpha 76, unchecked text fully opaque at 255.
        ds.alpha = if (state.isEnabled) 76 else 255
    }
}

/*
 * Lets ClickableSpans in the text react to taps and long presses while leaving other touches to
 * normal TextView handling. The span under ACTION_DOWN becomes pressedSpan and decides the whole
 * gesture: if there is none, every event goes to super. With a span, a delayed long-press runnable
 * is posted; moving onto other text cancels it, and lifting over the same span without a long
 * press calls its onClick. resetTouchState ends each handled gesture on up or cancel.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.graphics.RectF
import android.text.Layout
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import touch.LongPressRunnable

class ClickableSpanTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var pressedSpan: ClickableSpan? = null
    private var longPressRunnable: LongPressRunnable? = null
    private var longPressTriggered: Boolean = false
    private var touchDown: Boolean = false
    /**
     * Reused on every lookup to hold the touched line's text box.
     */
    private val spanBounds = RectF()

    private fun resetTouchState() {
        touchDown = false
        longPressTriggered = false
        pressedSpan = null
        removeLongPressCallback()
    }

    protected fun findClickableSpan(text: Spanned, event: MotionEvent): ClickableSpan? {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Turns view coordinates into layout coordinates by removing padding and adding scroll.
        val contentX = x - totalPaddingLeft + scrollX
        val contentY = y - totalPaddingTop + scrollY
        val layout: Layout = this.layout
        val line = layout.getLineForVertical(contentY)
        val offset = layout.getOffsetForHorizontal(line, contentX.toFloat())
        // The hit box spans only the line's drawn width, so a tap in the blank space after a short
        // line finds no span, even though getOffsetForHorizontal would return the line's last
        // offset.
        spanBounds.left = layout.getLineLeft(line)
        spanBounds.top = layout.getLineTop(line).toFloat()
        spanBounds.right = spanBounds.left + layout.getLineWidth(line)
        spanBounds.bottom = layout.getLineBottom(line).toFloat()
        if (spanBounds.contains(contentX.toFloat(), contentY.toFloat())) {
            // When spans overlap at this offset, the first one returned wins.
            val spans = text.getSpans(offset, offset, ClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                return spans[0]
            }
        }
        return null
    }

    protected fun removeLongPressCallback() {
        longPressRunnable?.let {
            removeCallbacks(it)
            longPressRunnable = null
        }
    }

    protected fun scheduleLongPress(callback: LongPressRunnable.Callback) {
        var timeout: Long = ViewConfiguration.getLongPressTimeout().toLong()
        timeout = if (timeout == 0L) 3L else timeout
        longPressRunnable = LongPressRunnable().apply {
            setCallback(callback)
        }
        postDelayed(longPressRunnable, timeout)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Text that is not Spanned cannot hold spans, so it gets the default handling.
        val text = text as? Spanned ?: return super.onTouchEvent(event)
        val span = findClickableSpan(text, event)

        if (event.action == MotionEvent.ACTION_DOWN) {
            pressedSpan = span
        }

        if (pressedSpan == null) {
            return super.onTouchEvent(event)
        }

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDown = true
                scheduleLongPress(object : LongPressRunnable.Callback {
                    override fun onLongPress() {
                        // touchDown keeps a runnable that fires after the gesture was reset from
                        // causing a long click.
                        if (touchDown) {
                            longPressTriggered = true
                            performLongClick()
                        }
                    }
                })
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // Leaving the span cancels the long press but keeps pressedSpan, so coming back
                // onto it and lifting still clicks.
                if (span != pressedSpan) {
                    removeLongPressCallback()
                }
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                resetTouchState()
                false
            }
            MotionEvent.ACTION_UP -> {
                // A long press that already fired suppresses the click for this gesture.
                if (!longPressTriggered && span == pressedSpan) {
                    span?.onClick(this)
                }
                resetTouchState()
                true
            }
            else -> false
        }
    }
}

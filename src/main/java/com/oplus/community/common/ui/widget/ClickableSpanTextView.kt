/*
 * Turns touches on clickable spans into clicks and long clicks itself. onTouchEvent maps the touch
 * to a character offset with offsetForTouch, looks up the span there with findClickableSpan, and
 * remembers the span hit on ACTION_DOWN in pressedSpan. On down it posts a long-press listener
 * that sets longPressed and calls performLongClick while pressed is still true. On ACTION_UP the
 * span is clicked only if no long press happened and the finger is on the same span.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min

open class ClickableSpanTextView : AppCompatTextView {

    private var longPressTask: TimerRunnable? = null

    private var pressedSpan: ClickableSpan? = null

    private var pressed = false

    private var longPressed = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun reset() {
        pressed = false
        longPressed = false
        pressedSpan = null
        removeLongPressTask();
    }

    /**
     * Returns the ClickableSpan over the touched character, or null when the touch misses the
     * text; where spans overlap, only the one at index 0 of getSpans is used.
     */
    private fun findClickableSpan(buffer: Spanned?, event: MotionEvent): ClickableSpan? {
        val offset = offsetForTouch(event)
        if (offset < 0)
            return null
        buffer ?: return null
        // The end offset is capped at the text length, so a touch on the last character queries
        // that character.
        return buffer.getSpans(
            offset, min(
                offset + 1,
                buffer.length
            ), ClickableSpan::class.java
        ).takeIf { it.isNotEmpty() }?.let {
            it[0]
        }
    }

    /**
     * Returns -1 when the touch lies outside its line's text or on an ellipsized tail. Padding is
     * subtracted and scroll added so the coordinates match the layout's own space.
     */
    private fun offsetForTouch(event: MotionEvent): Int {
        val x = event.x.toInt()
        val y = event.y.toInt()

        val widthX = x - totalPaddingLeft
        val heightY = y - totalPaddingTop

        val fixX = widthX + scrollX
        val fixY = heightY + scrollY

        val line = layout.getLineForVertical(fixY)
        if (fixX < layout.getLineLeft(line) || fixX > layout.getLineRight(line) || fixY < layout.getLineTop(line) || fixY > layout.getLineBottom(
                line
            )
        ) {
            return -1
        }

        val offset = layout.getOffsetForHorizontal(line, fixX.toFloat())

        // Example: a text length of 20 with 3 ellipsized characters on the line gives a limit of
        // 17, so offset 18 returns -1.
        if (offset > text.length - layout.getEllipsisCount(line)) {
            // Touch was at end of text
            return -1
        }
        // getOffsetForHorizontal picks the nearest boundary, which can lie right of the touch;
        // with fixX 40 and offset 5 starting at 42, the touch is in character 4, so 4 is returned.
        return if (layout.getPrimaryHorizontal(offset) > fixX) offset - 1 else offset
    }

    protected fun removeLongPressTask() {
        longPressTask?.run {
            removeCallbacks(this)
            longPressTask = null
        }
    }

    /**
     * A zero platform timeout is replaced by 3 ms; the task is kept in longPressTask so
     * removeLongPressTask can cancel it.
     */
    protected fun postLongPress(listener: TimerRunnable.TimerListener) {
        var longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
        if (longPressTimeout == 0L) {
            longPressTimeout = 3L
        }

        TimerRunnable().apply {
            setListener(listener)
            longPressTask = this
            postDelayed(this, longPressTimeout)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        (text as? Spanned)?.let { spanned ->
            val hotspannedSpan = findClickableSpan(spanned, event)

            // The span is captured only on down; later events in the gesture are judged against
            // it, and a gesture that starts off a span goes to super.
            if (event.action == MotionEvent.ACTION_DOWN) {
                pressedSpan = hotspannedSpan
            }

            return if (pressedSpan != null) {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        /* could also be long press */
                        if (!longPressed && pressedSpan != null && hotspannedSpan == pressedSpan) {
                            hotspannedSpan?.onClick(this)
                        }
                        reset()
                        true
                    }

                    MotionEvent.ACTION_DOWN -> {
                        pressed = true
                        if (pressedSpan != null) {
                            postLongPress(object : TimerRunnable.TimerListener {
                                override fun onTimerReached() {
                                    // reset clears pressed, so the listener does nothing after UP
                                    // or CANCEL.
                                    if (pressed) {
                                        longPressed = true
                                        performLongClick()
                                    }
                                }
                            })
                        }
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Sliding off the span cancels the long press but keeps pressedSpan, so
                        // coming back before UP still clicks.
                        if (hotspannedSpan != pressedSpan) {
                            removeLongPressTask()
                            true
                        } else {
                            /* user is still pressing down */
                            true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        reset()
                        false
                    }

                    else -> false
                }
            } else super.onTouchEvent(event)
        }
        // Reached when the text is not Spanned.
        return super.onTouchEvent(event)
    }
}

package com.dalreren.perftest

import android.view.MotionEvent
import android.widget.EditText

/**
 * Routes touches on an EditText to its clickable spans of spanClass: a span under the finger is
 * pressed on DOWN and clicked on UP; CANCEL releases it. handleTouch returns true while a span
 * holds the touch, so the text view does not move the caret for it.
 */
class SpanClickHandler(
    private val spanClass: Class<out Any>,
    private val editText: EditText,
) {
    private var pressedSpan: SpanInteraction? = null

    fun handleTouch(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = findSpan(x, y)?.also { it.setPressed(true) }
                return pressedSpan != null
            }
            MotionEvent.ACTION_MOVE -> return pressedSpan != null
            MotionEvent.ACTION_UP -> {
                val span = pressedSpan ?: return false
                pressedSpan = null
                span.setPressed(false)
                if (span.isTouchOn(editText, x, y)) span.onClick()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                val span = pressedSpan ?: return false
                pressedSpan = null
                span.setPressed(false)
                return true
            }
        }
        return false
    }

    private fun findSpan(x: Int, y: Int): SpanInteraction? {
        val text = editText.text ?: return null
        return text.getSpans(0, text.length, spanClass)
            .firstOrNull { it is SpanInteraction && it.isTouchOn(editText, x, y) } as SpanInteraction?
    }
}

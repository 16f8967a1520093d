package com.dalreren.perftest

import android.widget.EditText

/** A span that reacts to touches inside an EditText (see SpanClickHandler). */
interface SpanInteraction {
    /** Whether the touch at view coordinates (eventX, eventY) falls on the span's drawn area. */
    fun isTouchOn(editText: EditText, eventX: Int, eventY: Int): Boolean

    fun onClick()

    fun setPressed(pressed: Boolean)
}

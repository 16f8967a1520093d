package com.dalreren.perftest

/** Told by a CheckBoxSpan when a tap toggles it: the span's range and its new checked state. */
interface CheckBoxFlushListener {
    fun flushCheckBoxSpan(spanStart: Int, spanEnd: Int, isChecked: Boolean)
}

package com.dalreren.perftest

import android.text.Editable
import android.text.Spanned

/**
 * A span of the rich-text editor: it can put itself on an Editable and hand out a copy of itself, so
 * one instance is never attached twice.
 */
interface RichSpan {
    fun cloneSpan(): Any

    fun attachTo(editable: Editable, start: Int, end: Int) {
        editable.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}

/** The name some of the editor's files give RichSpan. */
typealias Span = RichSpan

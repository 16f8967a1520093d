package com.dalreren.perftest

import android.text.Layout

/** A paragraph alignment span of the rich-text editor; its value is the alignment. */
interface AlignmentSpanAttachment : RichSpan {
    fun getValue(): Layout.Alignment
}

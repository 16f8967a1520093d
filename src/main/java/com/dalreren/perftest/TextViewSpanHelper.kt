package com.dalreren.perftest

import android.text.Spanned
import android.widget.TextView

/** Joins the spans of a text shown in a plain [TextView] to that view. */
object TextViewSpanHelper {

    /**
     * Attaches each [EmoticonSpan] of [text] (the text [textView] now shows) to the view, as
     * EmoticonSpanTextView does for its own text, so the emoticons load and redraw there. Only a
     * spanned text is searched.
     */
    @JvmStatic
    fun applySpans(textView: TextView, text: CharSequence?) {
        if (text !is Spanned) return
        for (span in text.getSpans(0, text.length, EmoticonSpan::class.java)) {
            span.attachView(textView)
        }
    }
}

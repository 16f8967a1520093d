/*
 * Replaces every URL span in styled text with a web link span over the same range and URL.
 * SpannableString.valueOf returns the input itself when it already is a SpannableString, otherwise
 * a copy.
 */
package com.dalreren.perftest

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan

fun toLinkSpans(spanned: Spanned): Spanned {
    return replaceUrlSpans(spanned)
}

private fun replaceUrlSpans(text: Spanned): Spanned {
    val spannable = SpannableString.valueOf(text)
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    for (urlSpan in spans) {
        val start = spannable.getSpanStart(urlSpan)
        val end = spannable.getSpanEnd(urlSpan)
        spannable.removeSpan(urlSpan)
        val url = urlSpan.url
        spannable.setSpan(WebLinkSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

package com.dalreren.perftest

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * Fills a text's link placeholders (%1$s, %2$s, ...) with the given addresses and turns its
 * <a href> marks into clickable links.
 */
object TextLinks {
    fun format(content: String, vararg urls: String): Spanned =
        HtmlCompat.fromHtml(String.format(content, *urls), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Turns the text's <a> marks into links that run [onClick] instead of opening an address; a
     * text without marks is returned as plain text.
     */
    fun link(content: String, onClick: () -> Unit): Spanned {
        val html = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannable = SpannableString(html)
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}

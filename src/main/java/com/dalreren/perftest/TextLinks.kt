package com.dalreren.perftest

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Fills a text's link placeholders (%1$s, %2$s, ...) with the given addresses and turns its
 * <a href> marks into clickable links.
 */
object TextLinks {
    fun format(content: String, vararg urls: String): Spanned =
        HtmlCompat.fromHtml(String.format(content, *urls), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

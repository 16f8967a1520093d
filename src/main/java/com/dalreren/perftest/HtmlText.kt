package com.dalreren.perftest

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

/**
 * The text of an HTML string as a Spanned (legacy mode: paragraphs keep their blank lines), with the
 * trailing line breaks that Html adds after a last paragraph cut off.
 */
fun parseHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).cleanup()

/** This text without the trailing white space (the line breaks Html puts after a last paragraph). */
fun Spanned.cleanup(): Spanned {
    var end = length
    while (end > 0 && this[end - 1].isWhitespace()) end--
    return if (end == length) this else SpannedString(subSequence(0, end))
}

/** This string read as HTML (links stay clickable spans). */
val String.htmlFromText: Spanned
    get() = parseHtml(this)

/** This string as a Spanned: its HTML markup read, the rest kept as it stands. */
val String.spannedFromText: Spanned
    get() = parseHtml(this)

package com.dalreren.perftest

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView

/**
 * Marks the web addresses of a comment's text as links, as message texts are ([UrlPatterns.webUrlPattern],
 * "https://" put before an address without a scheme). Only a spannable text can hold links: any
 * other text is left as it is. True when an address was found.
 */
fun CharSequence.linkify(): Boolean {
    val spannable = this as? Spannable ?: return false
    return Linkify.addLinks(spannable, UrlPatterns.webUrlPattern, "https://")
}

/**
 * Makes the links of [text] (shown by this view) clickable: a link to a Twitter/X page, like any
 * other, opens when tapped. A text without links leaves the view's movement method as it is, so the
 * row's own clicks and long-clicks keep working.
 */
fun TextView.attachLinkIfTwitter(text: CharSequence?) {
    val spanned = text as? Spannable ?: return
    if (spanned.getSpans(0, spanned.length, URLSpan::class.java).isNotEmpty()) {
        movementMethod = LinkMovementMethod.getInstance()
    }
}

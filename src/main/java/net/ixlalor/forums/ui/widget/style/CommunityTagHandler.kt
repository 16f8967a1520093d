package net.ixlalor.forums.ui.widget.style

import android.text.Spanned

/**
 * Spans come back in attachment order, so the last element is the most recently opened marker;
 * empty gives null.
 */
private fun <T> findLastSpan(text: Spanned, kind: Class<T>): T? {
    val objs = text.getSpans(0, text.length, kind)
    if (objs.isEmpty()) {
        return null
    } else {
        return objs[objs.size - 1]
    }
}

/**
 * get last span of [kind] from [text]
 * @param text Spanned
 * @param kind span class
 * @return the last span, or null if there is none
 */
fun getLastSpan(text: Spanned, kind: Class<*>): Any? {
    return findLastSpan(text, kind)
}

/*
 * Span insert data for a link whose display text is the title alone.
 */
package com.dalreren.perftest

data class AddLinkDialog(val title: String, val url: String) : SpanInsertData {
    override fun showText(): String {
        return title
    }

    override fun toString(): String {
        return "Link(title=$title, url=$url)"
    }
}

package com.dalreren.perftest

/** Something the editor inserts into the text as a span (a mention, a topic, a link): the text it shows. */
interface SpanInsertData {
    fun showText(): String
}

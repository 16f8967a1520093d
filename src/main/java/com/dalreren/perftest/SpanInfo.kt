package com.dalreren.perftest

/** One span of a text, with the text it covers and its range in that text. */
class SpanInfo(
    private val text: CharSequence,
    private val start: Int,
    private val end: Int,
    private val span: RichTextSpan,
) {
    fun text(): CharSequence = text

    fun start(): Int = start

    fun end(): Int = end

    fun span(): RichTextSpan = span
}

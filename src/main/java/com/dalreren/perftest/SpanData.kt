/*
 * Pairs a rich-text span with the offset where it starts.
 */
package com.dalreren.perftest

data class SpanData(val span: RichSpan, val spanStart: Int)

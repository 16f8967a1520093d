package com.oplus.richtext.editor.collector

/**
 * How a [com.dalreren.perftest.SpanCollector] treats spans that only touch the selection edge:
 * [EXACT] drops them, [SPAN_FLAGS] keeps those whose inclusive/exclusive flags reach into the selection.
 */
enum class SpanCollectMode {
    EXACT,
    SPAN_FLAGS
}

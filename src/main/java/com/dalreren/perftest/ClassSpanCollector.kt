package com.dalreren.perftest

import android.text.Spannable
import com.oplus.richtext.editor.collector.SpanCollectMode
import com.oplus.richtext.editor.utils.Selection

/**
 * Collects every span of the given class that lies in the selection's range, whatever the mode
 * (paragraph spans cover whole paragraphs, so the edge rules of [RangeSpanCollector] do not apply).
 */
class ClassSpanCollector(spanClazz: Class<out Span>) : SpanCollector(spanClazz) {

    override fun collect(str: Spannable, selection: Selection, mode: SpanCollectMode): List<Span> =
        getSpans(str, selection.start, selection.end).toList()
}

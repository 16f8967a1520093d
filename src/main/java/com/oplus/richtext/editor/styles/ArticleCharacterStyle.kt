package com.oplus.richtext.editor.styles

import android.text.Spannable
import android.text.Spanned
import com.dalreren.perftest.Span
import com.oplus.richtext.editor.collector.SpanCollectMode
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * A style that marks characters (bold, italic, colour...): applying it removes the style's spans
 * from the selection, keeps the parts of them outside it, and sets the new span when
 * [createSpan] gives one.
 */
abstract class ArticleCharacterStyle<V, C : Span> : ArticleStyle<V?, C>() {

    /** The span for [value], or null when the value turns the style off. */
    abstract fun createSpan(value: Any): Span?

    /** Called after the span is set on [start, end), to adjust other spans there. */
    open fun applySpans(totalSpannable: Spannable, start: Int, end: Int) {
    }

    override fun applyToSelection(editor: ArticleRichEditText, value: V?): Boolean {
        val text = editor.text ?: return false
        val selection = getSelection(editor)
        if (selection.isEmpty) return false
        applyToRange(text, selection, value)
        return true
    }

    protected fun applyToRange(text: Spannable, selection: Selection, value: V?) {
        val start = selection.start
        val end = selection.end
        for (span in getSpans(text, selection, SpanCollectMode.EXACT)) {
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            val flags = text.getSpanFlags(span)
            text.removeSpan(span)
            // The parts of the old span outside the selection keep its style.
            if (spanStart < start) {
                text.setSpan(span.cloneSpan(), spanStart, start, flags)
            }
            if (spanEnd > end) {
                text.setSpan(span.cloneSpan(), end, spanEnd, flags)
            }
        }
        val newSpan = value?.let { createSpan(it) }
        if (newSpan != null) {
            text.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        applySpans(text, start, end)
    }
}

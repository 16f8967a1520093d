/*
 * Decides whether a paragraph style, such as an alignment, covers the current selection of an
 * Editable. For a non-empty selection, both methods compare the number of spans of one type inside
 * the selection with the number of paragraphs in the selected text. A caret is handled separately.
 * One shared ParagraphCounter does the counting: it keeps text between setText and count, so each
 * call sets the text before reading the count.
 */
package com.dalreren.perftest

import android.text.Editable
import android.text.Layout
import com.oplus.richtext.core.spans.AlignSpan
import com.oplus.richtext.editor.utils.Selection

object ParagraphStyleHelper {

    /**
     * Shared by both methods; it is re-fed with setText before every count, so no earlier text
     * carries over.
     */
    private val paragraphCounter = ParagraphCounter()

    fun resolveAlignment(
        editable: Editable,
        selection: Selection,
        alignMap: Map<Layout.Alignment, AlignSpan>,
        defaultAlin: Layout.Alignment
    ): Layout.Alignment? {
        // If the map contains more than one span, alignment is ambiguous; return null.
        if (alignMap.size > 1) {
            return null
        }

        val alignSpan =
            alignMap.values.firstOrNull() ?: return null // No spans, no alignment to return.

        // If the selection is empty, return the alignment from the span directly.
        if (selection.isEmpty) {
            return alignSpan.alignment
        }

        // If the span's alignment matches the default, return it directly.
        if (alignSpan.alignment == defaultAlin) {
            return alignSpan.alignment
        }

        // For example, a selection spanning 3 paragraphs with only 2 AlignSpans gives 2 < 3, so
        // the result is null, meaning mixed alignment.
        val selectText = editable.subSequence(selection.start, selection.end)
        paragraphCounter.setText(selectText)
        val selectParagraphCount = paragraphCounter.count()
        val spanCount = editable.getSpans(
            selection.start,
            selection.end,
            AlignSpan::class.java
        ).size
        return if (spanCount >= selectParagraphCount) {
            alignSpan.alignment
        } else {
            null
        }
    }

    /**
     * A non-empty selection counts as styled when each selected paragraph has at least one span of
     * span's class. With a caret, the style applies only if span starts where the caret's
     * paragraph starts.
     */
    fun isParagraphSpanApplied(
        editable: Editable,
        span: Span,
        selection: Selection
    ): Boolean {
        if (!selection.isEmpty) {
            val selectText = editable.subSequence(selection.start, selection.end)
            paragraphCounter.setText(selectText)
            val selectParagraphCount = paragraphCounter.count()
            val spanCount = editable.getSpans(selection.start, selection.end, span::class.java).size
            Logger.debug(
                "ParagraphStyleHelper",
                "selectParagraphCount is " + selectParagraphCount + ",spanCount is " + spanCount
            )
            return spanCount >= selectParagraphCount
        }
        // A caret sits inside one paragraph, so only that paragraph's start is compared with this
        // particular span.
        val currentParagraph = paragraphCounter.currentParagraph(editable, selection)
        val spanStart = editable.getSpanStart(span)
        Logger.debug(
            "ParagraphStyleHelper",
            "currentParagraph is " + currentParagraph + ", spanStart is " + spanStart
        )
        return currentParagraph.start == spanStart
    }
}

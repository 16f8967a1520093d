package com.dalreren.perftest

import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * Listener for applying spans to rich text editor
 */
interface RichTextSpanListener {
    /**
     * Called with the editor whose text should receive the span.
     */
    fun onApplySpan(editText: ArticleRichEditText)
}

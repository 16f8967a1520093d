/*
 * Italic character style: only true builds an ItalicStyleSpan, and analytics gives "select style
 * as Italic" or "cancel style as Italic", or null for no value.
 */
package com.oplus.richtext.editor.styles

import com.dalreren.perftest.Span
import com.oplus.richtext.core.spans.ItalicStyleSpan

class ArticleItalicStyle : ArticleCharacterStyle<Boolean, ItalicStyleSpan>() {

    override fun createSpan(value: Any): Span? {
        return if (value is Boolean && value == true) {
            ItalicStyleSpan()
        } else {
            null
        }
    }

    override fun analyticsValueFor(value: Boolean?): String? {
        return if (value != null) {
            (if (value) "select" else "cancel") + " style as Italic"
        } else
            null
    }
}

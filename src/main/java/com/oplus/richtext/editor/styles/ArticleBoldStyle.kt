package com.oplus.richtext.editor.styles

import com.dalreren.perftest.Span
import com.oplus.richtext.core.spans.BoldStyleSpan

class ArticleBoldStyle : ArticleCharacterStyle<Boolean, BoldStyleSpan>() {

    override fun createSpan(value: Any): Span? {
        // false or a non-Boolean produces no span, which removes bold from the range.
        return if (value is Boolean && value) BoldStyleSpan() else null
    }

    override fun analyticsValueFor(value: Boolean?): String? {
        return value?.let { (if (it) "select" else "cancel") + " style as Bold" }
    }
}

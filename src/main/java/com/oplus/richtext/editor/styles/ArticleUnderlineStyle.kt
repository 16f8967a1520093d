/*
 * Turns true into an UnderlineSpan, and false or a non-Boolean into null. analyticsValueFor labels
 * non-null values as select or cancel and returns null for null.
 */
package com.oplus.richtext.editor.styles

import com.dalreren.perftest.RichSpan
import com.oplus.richtext.core.spans.UnderlineSpan

/**
 * 下划线的样式处理器
 *
 */
class ArticleUnderlineStyle : ArticleCharacterStyle<Boolean, UnderlineSpan>() {
    override fun createSpan(value: Any): RichSpan? {
        return if (value is Boolean) {
            if (value) UnderlineSpan() else null
        } else {
            null
        }
    }

    override fun analyticsValueFor(value: Boolean?): String? {
        return value?.let { "${if (it) "select" else "cancel"} style as Underline}" }
    }
}

/*
 * Turns a Boolean into a strikethrough span: true yields a StrikethroughSpan, and false or a
 * non-Boolean yields null. analyticsValueFor gives a select or cancel label for non-null values
 * and null otherwise.
 */
package com.oplus.richtext.editor.styles

import com.dalreren.perftest.RichSpan
import com.oplus.richtext.core.spans.StrikethroughSpan

/**
 * 删除线的样式处理器
 *
 */
class ArticleStrikethroughStyle : ArticleCharacterStyle<Boolean, StrikethroughSpan>() {
    override fun analyticsValueFor(value: Boolean?): String? {
        return if (value != null) {
            "${if (value) "select" else "cancel"} style as Strikethrough}"
        } else {
            null
        }
    }

    override fun createSpan(value: Any): RichSpan? {
        return if (value is Boolean) {
            if (value) StrikethroughSpan() else null
        } else {
            null
        }
    }
}

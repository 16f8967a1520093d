/*
 * Node parser that ignores the element and the incoming styles and always yields underline.
 */
package com.dalreren.perftest

import org.jsoup.nodes.Element

internal object DefaultStyleParser : NodeParser {

    override fun parserStyle(element: Element, styles: List<Style>): Array<Style> {
        // 固定返回下划线样式
        return arrayOf(RichSpanStyle.Underline)
    }
}

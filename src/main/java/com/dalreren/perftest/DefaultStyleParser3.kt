/*
 * A node parser that ignores the element and incoming styles and returns only a highlight style.
 */
package com.dalreren.perftest

import org.jsoup.nodes.Element

object DefaultStyleParser3 : NodeParser {

    override fun parserStyle(element: Element, styles: List<Style>): Array<Style?> {
        return arrayOf(RichSpanStyle.Highlight)
    }

}

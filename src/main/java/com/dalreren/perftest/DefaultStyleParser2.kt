/*
 * Parses an element's node through NodeParser's default implementation, but reports every
 * element's style as bold alone.
 */
package com.dalreren.perftest

import org.jsoup.nodes.Element

object DefaultStyleParser2 : NodeParser {
    override fun parserNode(element: Element, styles: List<Style>): ContentBlock? {
        return super<NodeParser>.parserNode(element, styles)
    }

    override fun parserStyle(element: Element, styles: List<Style>): Array<Style> {
        return arrayOf(RichSpanStyle.Bold)
    }
}

/*
 * Turns every element into a line-break block carrying the given styles, ignoring the element's
 * content; style parsing uses the NodeParser default.
 */
package com.dalreren.perftest

import org.jsoup.nodes.Element

object DefaultNodeParser : NodeParser {
    override fun parserNode(element: Element, styles: List<Style>): ContentBlock {
        return ContentBlock.TextBlock.LineBreakBlock.create(styles)
    }

    override fun parserStyle(element: Element, styles: List<Style>): Array<out Style?>? {
        return super.parserStyle(element, styles)
    }
}

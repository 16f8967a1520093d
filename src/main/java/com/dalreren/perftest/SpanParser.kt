package com.dalreren.perftest

import org.jsoup.nodes.Element

/** `span`: the character styles of its `class` (text-size-*, text-color-*, ...) and `style` attributes. */
object SpanParser : NodeParser {
    override fun parserStyle(element: Element, styles: List<Style>): Array<out Style>? {
        val found = buildList {
            element.attrOrNull("class")?.let { addAll(StyleSpanParser.parseClassAttributes(it)) }
            element.attrOrNull("style")?.let { addAll(StyleSpanParser.parseStyleAttributes(it)) }
        }
        return found.takeIf { it.isNotEmpty() }?.toTypedArray<Style>()
    }
}

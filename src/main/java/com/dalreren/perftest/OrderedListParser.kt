package com.dalreren.perftest

import org.jsoup.nodes.Element

/** `ol`: an ordered list, numbered from its `start` attribute (1 without one), one level below the lists it stands in. */
object OrderedListParser : NodeParser {
    override fun parserStyle(element: Element, styles: List<Style>): Array<out Style> {
        return arrayOf<Style>(
            ListType.OrderedList(element.attrOrNull("start")?.trim()?.toIntOrNull() ?: 1).apply {
                level = styles.filterIsInstance<ListType.ListKind<*>>().size + 1
            }
        )
    }
}

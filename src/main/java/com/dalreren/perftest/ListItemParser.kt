package com.dalreren.perftest

import org.jsoup.nodes.Element

/**
 * `li`: an item of the innermost list in force; in an ordered list its number is the list's start
 * plus the items before it.
 */
object ListItemParser : NodeParser {
    override fun parserStyle(element: Element, styles: List<Style>): Array<out Style> {
        val kind = styles.filterIsInstance<ListType.ListKind<*>>().lastOrNull()
        val index = element.parent()?.children()?.filter { it.tagName() == "li" }?.indexOf(element)?.coerceAtLeast(0) ?: 0
        val first = (kind as? ListType.OrderedList)?.start ?: 1
        return arrayOf<Style>(ListType.ListItem(kind, first + index))
    }
}

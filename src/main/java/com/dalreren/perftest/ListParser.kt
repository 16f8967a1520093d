/*
 * Turns a list element into a single unordered-list style, with its nesting level taken from the
 * styles around it.
 */
package com.dalreren.perftest

import org.jsoup.nodes.Element

object ListParser : NodeParser {

    override fun parserStyle(element: Element, styles: List<Style>): Array<out Style> {
        return arrayOf<Style>(
            ListType.UnorderedList().apply {
                level = countListItems(styles)
            }
        )
    }

    private fun countListItems(styleList: List<Style>): Int {
        // One more than the list-kind styles present, e.g. two enclosing lists give level 3.
        return styleList.filterIsInstance<ListType.ListKind<*>>().size + 1
    }
}

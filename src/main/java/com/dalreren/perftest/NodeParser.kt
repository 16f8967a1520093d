package com.dalreren.perftest

import org.jsoup.nodes.Element

/**
 * Turns one html element into the styles it opens for its content ([parserStyle]) and the block it
 * stands for itself ([parserNode]). A tag parser overrides what its tag has; the rest gives nothing.
 */
interface NodeParser {

    /** The block this element stands for, or null when it only styles its content. */
    fun parserNode(element: Element, styles: List<Style>): ContentBlock? = null

    /** The styles this element opens for its content, or null when it opens none. */
    fun parserStyle(element: Element, styles: List<Style>): Array<out Style?>? = null

    companion object {
        private fun parserOf(element: Element): NodeParser =
            HtmlTagParserFactory.parserForTag(element) ?: UnknownTagParser

        /** The styles [element] opens under the [styles] in force, or null when it opens none. */
        fun createStyles(element: Element, styles: List<Style>): Array<Style>? =
            parserOf(element).parserStyle(element, styles)
                ?.filterNotNull()
                ?.takeIf { it.isNotEmpty() }
                ?.toTypedArray()

        /** The block [element] stands for under the [styles] in force, or null. */
        fun createItem(element: Element, styles: List<Style>): ContentBlock? =
            parserOf(element).parserNode(element, styles)
    }
}

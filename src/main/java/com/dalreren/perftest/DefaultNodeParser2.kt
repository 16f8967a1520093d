/*
 * Node parser that styles every element as italic, whatever the element and incoming styles.
 */
package com.dalreren.perftest

import org.jsoup.nodes.Element

object DefaultNodeParser2 : NodeParser {

    override fun parserStyle(element: Element, styles: List<Style>): Array<Style> {
        return arrayOf(RichSpanStyle.Italic)
    }

}

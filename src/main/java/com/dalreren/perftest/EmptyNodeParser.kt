/*
 * Node parser that ignores the element and its styles, always yielding a hidden-content prompt
 * block.
 */
package com.dalreren.perftest

import org.jsoup.nodes.Element

object EmptyNodeParser : NodeParser {
    override fun parserNode(
        element: Element,
        styles: List<Style>,
    ): ContentBlock {
        return ContentBlock.HiddenContentPrompt
    }
}

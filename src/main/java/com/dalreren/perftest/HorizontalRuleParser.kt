package com.dalreren.perftest

import org.jsoup.nodes.Element

/** `hr`: a divider, a block without text that ends the paragraph before it. */
object HorizontalRuleParser : NodeParser {
    override fun parserNode(element: Element, styles: List<Style>): ContentBlock =
        ContentBlock.EmptyBlock.create(styles)
}

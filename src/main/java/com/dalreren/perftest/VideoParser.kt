package com.dalreren.perftest

import org.jsoup.nodes.Element

/** `video`: a video of the site (data-type "file") or a linked one (a YouTube link). */
object VideoParser : NodeParser {
    override fun parserNode(element: Element, styles: List<Style>): ContentBlock =
        ContentBlock.MediaBlock.create(element.attrOrNull("data-type"), element.attrOrNull("data-value"), styles)
}

/*
 * Looks up a parser object for a jsoup element by its tag name; several tags share a parser, such
 * as p and div.
 */
package com.dalreren.perftest

import org.jsoup.nodes.Element

object HtmlTagParserFactory {

    fun parserForTag(element: Element): NodeParser? {
        // Matching uses the exact tagName string, and any tag not listed yields null, so callers
        // must handle the case of no parser.
        return when (element.tagName()) {
            "p", "div" -> ParagraphParser // Treat div as a paragraph
            "br" -> DefaultNodeParser
            "strong" -> DefaultStyleParser2
            "em", "i" -> DefaultNodeParser2
            "u" -> DefaultStyleParser
            "a" -> LinkParser
            "img" -> StickerNodeParser
            "hr" -> HorizontalRuleParser
            "video" -> VideoParser
            "span" -> SpanParser
            "highlight" -> DefaultStyleParser3
            "hiddenshed" -> EmptyNodeParser
            "ul" -> ListParser
            "li" -> ListItemParser
            "ol" -> OrderedListParser
            else -> null
        }
    }

}

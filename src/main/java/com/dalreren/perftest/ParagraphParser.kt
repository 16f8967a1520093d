package com.dalreren.perftest

import com.oplus.prism.internal.style.LayoutStyle
import org.jsoup.nodes.Element

/** `p` and `div`: a paragraph, aligned by its `style` (text-align) or `class` (align-*) attribute. */
object ParagraphParser : NodeParser {
    override fun parserStyle(element: Element, styles: List<Style>): Array<out Style>? {
        val alignment = StyleSpanParser.resolveAlignment(element.attrOrNull("class"), element.attrOrNull("style"))
            ?: return null
        return arrayOf(LayoutStyle.PrimaryLayoutStyle(alignment))
    }
}

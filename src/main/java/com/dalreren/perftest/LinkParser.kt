package com.dalreren.perftest

import org.jsoup.nodes.Element

/**
 * `a`: a link as the editor writes it, `<a data-type="link|@|topic|file" data-value="...">`, or a
 * plain `<a href="...">`. A link without a target opens no style.
 */
object LinkParser : NodeParser {
    override fun parserStyle(element: Element, styles: List<Style>): Array<out Style>? {
        val value = element.attrOrNull("data-value")?.trim()
        val style = when (element.attrOrNull("data-type")) {
            "@" -> value?.toLongOrNull()?.let { RichSpanStyle.AtUser(it) }
            "topic" -> value?.takeIf { it.isNotEmpty() }?.let { RichSpanStyle.Topic(it) }
            "file" -> value?.takeIf { it.isNotEmpty() }?.let { RichSpanStyle.File(it) }
            else -> (value ?: element.attrOrNull("href"))?.takeIf { it.isNotEmpty() }?.let { RichSpanStyle.Hyperlink(it) }
        } ?: return null
        return arrayOf(style)
    }
}

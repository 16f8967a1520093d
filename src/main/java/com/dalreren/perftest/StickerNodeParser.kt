/*
 * Turns an HTML element into a content block. An element with data-type "sticker_self" and a
 * non-empty src becomes a sticker block; anything else becomes an image block built from all of
 * its attributes. Missing attributes are read as null.
 */
package com.dalreren.perftest

import org.jsoup.nodes.Element

object StickerNodeParser : NodeParser {
    override fun parserNode(element: Element, styles: List<Style>): ContentBlock {
        val attachId = element.attrOrNull("attach-id")
        val dataType = element.attrOrNull("data-type")
        val dataValue = element.attrOrNull("data-value")
        val dataReduce = element.attrOrNull("data-reduce")
        val url = element.attrOrNull("src")
        val width = element.attrOrNull("width")
        val height = element.attrOrNull("height")
        val originWidth = element.attrOrNull("source-width")
        val originHeight = element.attrOrNull("source-height")
        val dataName = element.attrOrNull("data-name")
        return if (dataType == "sticker_self" && !url.isNullOrEmpty()) {
            // A missing or non-numeric data-value gives id 0. The name falls back to the id text,
            // so data-value "42" with no data-name is named "42".
            val id = dataValue?.toLongOrNull() ?: 0L
            ContentBlock.TextBlock.StickerBlock.create(id, url, dataName ?: id.toString(), styles)
        } else {
            // Numbers that fail to parse become null rather than throwing. data-reduce is true
            // only for the text "true" in any letter case; other text gives false.
            ContentBlock.ImageBlock.createWithId(
                attachId?.toLongOrNull(),
                dataType,
                dataValue,
                dataReduce?.toBoolean(),
                url,
                width?.toIntOrNull(),
                height?.toIntOrNull(),
                originWidth?.toIntOrNull(),
                originHeight?.toIntOrNull(),
                styles
            )
        }
    }
}

package com.dalreren.perftest

/** The plain text of a rich text's blocks: the text blocks' texts, one a line. */
object RichTextSerializer {
    fun serialize(blocks: List<ContentBlock>): String =
        blocks.filterIsInstance<ContentBlock.TextBlock>().joinToString("\n") { it.text }
}

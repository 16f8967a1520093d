package com.dalreren.perftest

/**
 * The html by which a comment's body refers to an uploaded picture: an `img` of the site's files
 * (data-type "file") whose data-value is the attachment id, as the rich-text parser reads it.
 */
object ImageUrlUtils {
    fun buildUrl(attachId: String): String =
        RichTextRenderer.render(listOf(ContentBlock.ImageBlock.create("file", attachId, false, emptyList())))
}

package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * The rows of the quote sheet for a quoted post: its author, then its videos (site videos and
 * linked ones), and the network attachments of the quote, which the sheet's image preview pages
 * through. Run off the main thread: the rich items of a quote may be parsed on first access.
 */
object QuoteResolver {

    fun resolve(quotable: PostDetail): Pair<List<ArticleItemBase>, List<AttachmentInfoDTO>> {
        val rows = mutableListOf<ArticleItemBase>(QuoteAuthorItem.create(QuoteItem.create(quotable)))
        quotable.richList.forEach { item ->
            when (item) {
                is ImageItemContent -> rows.add(CommentVideoItem.create(item))
                is ThreadCodeItem -> rows.add(YoutubeVideoCommentItem.create(item))
                else -> Unit
            }
        }
        val attachments = (quotable as? QuotableContent)?.attachments.orEmpty()
        return rows to attachments
    }
}

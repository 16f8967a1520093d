package com.dalreren.perftest

/**
 * A head row of the comment detail that belongs to the comment itself rather than to its text
 * (the author header): these rows stay when the comment is hidden. [data] is the draft item the
 * row shows.
 */
abstract class AttachmentBase(item: BaseDraftItem) : ArticleItemBase(item) {
    val data: BaseDraftItem get() = getItem()
}

package com.dalreren.perftest

import com.oplus.community.publisher.R

/**
 * The editor row that separates the visible content from the hidden content (a [ThreadHiddenItem]).
 * The constructor is private, so instances come only from create.
 */
class AttachmentViewType private constructor(item: BaseDraftItem) : BaseArticleItem(item) {
    override fun getLayoutId(): Int = R.layout.adapter_item_article_hidden_separator

    companion object {
        fun create(item: BaseDraftItem): BaseArticleItem = AttachmentViewType(item)
    }
}

/*
 * Wraps a draft item as an article item that uses the poll-add layout; because the constructor is
 * private, create is the only way to build one.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.R

class PollAddViewType private constructor(item: BaseDraftItem) : BaseArticleItem(item) {
    override fun getLayoutId(): Int = R.layout.adapter_item_article_poll_add

    companion object {
        fun create(item: BaseDraftItem): BaseArticleItem {
            return PollAddViewType(item)
        }
    }
}

/*
 * Draft article item created only through Factory.create, returned as a BaseArticleItem and laid
 * out with the poll option adapter layout.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.R

class PollOptionItem private constructor(item: BaseDraftItem) : BaseArticleItem(item) {
    companion object Factory {
        fun create(item: BaseDraftItem): BaseArticleItem {
            return PollOptionItem(item)
        }
    }

    override fun getLayoutId(): Int = R.layout.adapter_item_article_poll_option
}

package com.dalreren.perftest

import com.oplus.community.publisher.R

/**
 * implment [BaseArticleItem] to show poll timer(poll_timer) item.
 *
 * @param item [BaseDraftItem].
 */
class PollTimerItem private constructor(item: BaseDraftItem) : BaseArticleItem(item) {
    /**
     * Layout for the poll timer item.
     */
    override fun getLayoutId(): Int {
        return R.layout.adapter_item_article_poll_timer
    }

    companion object {
        /**
         * Create [BaseArticleItem] object.
         * @param item [BaseDraftItem]
         */
        fun create(item: BaseDraftItem): BaseArticleItem {
            // The only way to construct this item, since the constructor is private.
            return PollTimerItem(item)
        }
    }
}

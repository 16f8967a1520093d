package com.dalreren.perftest

import com.oplus.community.publisher.R

/**
 * The constructor is private, so instances come only from create.
 */
class PollAddViewType private constructor(item: AttachmentBase) : BaseArticleItem(item) {
    override val layoutId: Int
        get() = R.layout.adapter_item_article_poll_add

    companion object {
        /**
         * Returns the value typed as BaseArticleItem, wrapping the given attachment.
         */
        fun create(item: AttachmentBase): BaseArticleItem {
            return PollAddViewType(item)
        }
    }
}

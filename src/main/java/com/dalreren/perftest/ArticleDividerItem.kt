package com.dalreren.perftest

import com.oplus.community.publisher.R

class ArticleDividerItem private constructor(item: AttachmentBase) : ArticleItem(item) {
    companion object {
        /**
         * 工厂方法
         */
        fun create(item: AttachmentBase): ArticleItem =
            ArticleDividerItem(item)
    }

    override val layoutId: Int
        get() = R.layout.adapter_item_article_divider
}

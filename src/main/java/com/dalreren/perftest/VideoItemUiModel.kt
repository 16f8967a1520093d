package com.dalreren.perftest

import com.oplus.community.publisher.R

/**
 * Instances come only from create, which hands them back typed as BaseArticleItem.
 */
class VideoItemUiModel private constructor(item: BaseDraftItem) : BaseArticleItem(item) {


    override fun getLayoutId(): Int {
        return R.layout.adapter_item_article_youtube
    }

    companion object {
        fun create(item: BaseDraftItem): BaseArticleItem {
            return VideoItemUiModel(item)
        }
    }
}

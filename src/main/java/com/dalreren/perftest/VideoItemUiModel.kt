package com.dalreren.perftest

import com.oplus.community.publisher.R

/**
 * Instances come only from create, which hands them back typed as ArticleItem.
 */
class VideoItemUiModel private constructor(item: AttachmentBase) : ArticleItem(item) {


    override fun getLayoutId(): Int {
        return R.layout.adapter_item_article_youtube
    }

    companion object {
        fun create(item: AttachmentBase): ArticleItem {
            return VideoItemUiModel(item)
        }
    }
}

package com.dalreren.perftest

import com.oplus.community.publisher.R

/**
 * The "add cover" entry at the head of the cover list; instances come only from create().
 */
class AddImageCoverUiModel private constructor(
    uiModel: ImageCoverInfo
) : ImageItem(uiModel) {

    companion object {
        private val LAYOUT_ID = R.layout.adapter_item_add_image_cover
        fun create(uiModel: ImageCoverInfo): AddImageCoverUiModel = AddImageCoverUiModel(uiModel)
    }

    override fun getLayoutId(): Int = LAYOUT_ID
}

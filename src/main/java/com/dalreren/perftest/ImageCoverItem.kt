/*
 * Image item that uses the select-cover adapter layout; instances come only from create, and both
 * layout accessors return the same layout id.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.R

class ImageCoverItem private constructor(
    uiModel: ImageCoverInfo
) : ImageItem(uiModel) {

    companion object {
        private val LAYOUT_ID = R.layout.adapter_item_image_select_cover
        fun create(uiModel: ImageCoverInfo): ImageCoverItem = ImageCoverItem(uiModel)

        fun layoutId(): Int = LAYOUT_ID
    }

    override fun getLayoutId(): Int = LAYOUT_ID
}

package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

/**
 * The multi-image row of a draft (a moment's picture grid): the images picked for it, in order.
 * The list is handed to the row's picker adapter, which adds, moves and removes images in place.
 */
class TextItemContent private constructor() : BaseDraftItem() {

    val attachments: ArrayList<AttachmentUiModel> = ArrayList()

    /** The images of the row, as the picker counts them against its limit. */
    val images: List<AttachmentUiModel>
        get() = attachments

    fun hasImages(): Boolean = attachments.isNotEmpty()

    override fun hasContent(): Boolean = hasImages()

    /**
     * Ready to send only when the row holds at least one image and every image has been uploaded.
     */
    override fun hasImageResult(): Boolean = hasImages() && attachments.all { it.imageResult != null }

    override fun canSubmit(): Boolean = hasImageResult()

    override fun canEdit(): Boolean = true

    companion object {
        /**
         * A null or empty list gives a row with no images.
         */
        fun create(imageList: List<AttachmentUiModel>? = null): TextItemContent {
            return TextItemContent().apply {
                if (!imageList.isNullOrEmpty()) {
                    attachments.addAll(imageList)
                }
            }
        }

        /** The empty picture row a new moment ends with. */
        fun emptyLink(): TextItemContent = create()
    }
}

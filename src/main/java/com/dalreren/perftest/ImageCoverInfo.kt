package com.dalreren.perftest

import android.net.Uri
import com.oplus.community.model.entity.AttachmentUiModel

/**
 * An entry of the cover picker: type 1 is the "add cover" entry, type 2 an image of the thread.
 * The third argument marks the image that the current cover was cut from. Crop fields stay empty
 * until they are set.
 */
data class ImageCoverInfo(
    val type: Int,
    var attachment: AttachmentUiModel? = null,
    var isShowCropFlag: Boolean = false,
    var cropOriginUri: Uri? = null
) {
    /** Whether this entry is the selected one of the list. */
    var isSelected: Boolean = false

    /** Set on an image that has not been cut into a cover yet, so a click crops it first. */
    var isNew: Boolean = false

    val isImageCover: Boolean
        get() = type == 2

    fun isImageType(): Boolean {
        return this.type == 2
    }

    companion object
}

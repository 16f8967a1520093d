package com.dalreren.perftest

import android.net.Uri
import com.oplus.community.model.entity.AttachmentUiModel

/**
 * Only type 1 counts as an image here. Crop fields stay empty until they are set.
 */
data class ImageCoverInfo(
    val type: Int,
    var attachment: AttachmentUiModel? = null,
    var isShowCropFlag: Boolean = false,
    var cropOriginUri: Uri? = null
) {
    fun isImageType(): Boolean {
        return this.type == 1
    }

    companion object
}

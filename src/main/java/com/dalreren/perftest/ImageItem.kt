package com.dalreren.perftest

abstract class ImageItem(
    coverInfo: ImageCoverInfo
) {
    /**
     * Readable by anyone but only reassignable inside ImageItem.
     */
    var coverInfo: ImageCoverInfo = coverInfo
        private set

    /** The entry shown, under the name the cover list reads. */
    val data: ImageCoverInfo
        get() = coverInfo

    abstract fun getLayoutId(): Int
}

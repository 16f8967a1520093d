package com.dalreren.perftest

abstract class ImageItem(
    coverInfo: ImageCoverInfo
) {
    /**
     * Readable by anyone but only reassignable inside ImageItem.
     */
    var coverInfo: ImageCoverInfo = coverInfo
        private set

    abstract fun getCoverCount(): Int
}

package com.oplus.community.sticker.download

import com.dalreren.perftest.DownloadCallback

/**
 * Reports the current download progress to the provided [callback].
 *
 * @param callback The callback to report download events.
 */
internal fun reportProgress(
    callback: DownloadCallback,
    size: Long,
    bytesCopied: Long
) {
    val progress = when {
        // An unknown length gives NaN rather than a misleading fraction.
        size < 0 -> Double.NaN
        else -> bytesCopied.toDouble() / size
    }
    callback.onProgress(progress)
}

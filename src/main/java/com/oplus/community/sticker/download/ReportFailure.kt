package com.oplus.community.sticker.download

import com.dalreren.perftest.DownloadCallback

/**
 * Reports a download failure to the provided [callback].
 *
 * @param callback The callback to report download events.
 * @param error An exception describing the failure.
 */
internal fun reportFailure(callback: DownloadCallback, error: Throwable) {
    // Called on the main thread by DownloadTask.
    callback.onError(error)
}

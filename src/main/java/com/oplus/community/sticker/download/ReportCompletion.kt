package com.oplus.community.sticker.download

import com.dalreren.perftest.DownloadCallback
import java.io.File

/**
 * Reports a download completion to the provided [callback].
 *
 * @param callback The callback to report download events.
 * @param file The downloaded or cached file.
 */
internal fun reportCompletion(callback: DownloadCallback, file: File) {
    // The file may be either freshly downloaded or a previously cached copy.
    callback.onComplete(file)
}

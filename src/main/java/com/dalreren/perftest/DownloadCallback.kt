package com.dalreren.perftest

import java.io.File

/** What a sticker pack download reports: its progress (0..1, NaN when the size is unknown), the file, or the error. */
interface DownloadCallback {
    fun onProgress(progress: Double)

    fun onComplete(file: File)

    fun onError(error: Throwable)
}

package com.dalreren.perftest

import java.io.File

/**
 * What the upgrade panel shows of an APK download.
 */
sealed class DownloadState {
    data object Idle : DownloadState()
    data class Progress(val progress: Double) : DownloadState()
    data class Completed(val file: File) : DownloadState()
    data class Failed(val error: Throwable) : DownloadState()
}

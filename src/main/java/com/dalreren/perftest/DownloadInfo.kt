package com.dalreren.perftest

/**
 * A file to download: its address, the name to save it under (null: the last segment of the address) and
 * the callbacks that hear how it ends.
 */
class DownloadInfo(
    val url: String,
    val fileName: String? = null,
    val callbacks: DownloadCallbacks? = null,
)

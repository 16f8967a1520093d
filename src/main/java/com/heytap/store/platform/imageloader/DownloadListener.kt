package com.heytap.store.platform.imageloader

import java.io.File

interface DownloadListener {
    fun onReady(file: File?)
    fun onFailure(throwable: Throwable?)
}

/*
 * Callback interface that reports the downloaded File, download and extraction progress as
 * Doubles, completion, and any error as a Throwable.
 */
package com.dalreren.perftest

import java.io.File

interface DownloadListener {
    /**
     * 资源下载可用
     */
    fun onAvailable(path: File)

    /**
     * 开始下载
     */
    fun onDownloading(progress: Double)

    /**
     * 下载结束
     */
    fun onDownloaded()

    /**
     * 下载异常
     */
    fun onError(e: Throwable)

    /**
     * 解压中
     */
    fun onExtracting(progress: Double)
}

/*
 * Holds at most one callback each for download progress, completion and failure; registering again
 * replaces the earlier callback, and each notify call forwards its argument to the matching
 * callback or does nothing when none is set.
 */
package com.dalreren.perftest

import java.io.File

class DownloadListeners {

    // 下载进度监听
    private var progressListener: ((Double) -> Unit)? = null
    private var completeListener: ((File) -> Unit)? = null
    private var errorListener: ((Throwable) -> Unit)? = null

    fun onError(listener: (Throwable) -> Unit) {
        errorListener = listener
    }

    fun onProgress(listener: (Double) -> Unit) {
        progressListener = listener
    }

    fun onComplete(listener: (File) -> Unit) {
        completeListener = listener
    }

    fun notifyError(throwable: Throwable) {
        errorListener?.invoke(throwable)
    }

    fun notifyComplete(file: File) {
        completeListener?.invoke(file)
    }

    fun notifyProgress(progress: Double) {
        progressListener?.invoke(progress)
    }
}

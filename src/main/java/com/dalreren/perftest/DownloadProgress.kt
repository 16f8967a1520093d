package com.dalreren.perftest

import java.io.File

/**
 * The callbacks of one APK download: progress as a 0..1 fraction, then exactly one of success,
 * error or completion without a result (cancelled). The upgrade panel's view model posts each as
 * a state of one LiveData, so a completion right after a success or an error would replace it.
 */
class DownloadProgress {
    private var onProgress: ((Double) -> Unit)? = null
    private var onSuccess: ((File) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var onComplete: (() -> Unit)? = null

    var progress: Double = 0.0
        set(value) {
            field = value
            onProgress?.invoke(value)
        }

    fun onProgress(block: (Double) -> Unit) {
        onProgress = block
    }

    fun onSuccess(block: (File) -> Unit) {
        onSuccess = block
    }

    fun onError(block: (Throwable) -> Unit) {
        onError = block
    }

    fun onComplete(block: () -> Unit) {
        onComplete = block
    }

    fun setSuccess(file: File) {
        onSuccess?.invoke(file)
    }

    fun setError(error: Throwable) {
        onError?.invoke(error)
    }

    fun setCancelled() {
        onComplete?.invoke()
    }
}

/*
 * Holds at most one listener each for progress, file, error and completion. Each notify method
 * forwards its argument to the matching listener.
 */
package com.dalreren.perftest

import java.io.File

class DownloadCallbacks {

    /**
     * A setter replaces any earlier listener. A notify call with no listener set does nothing.
     */
    private var progressListener: Invoker<in Double, Unit>? = null
    private var fileListener: Invoker<in File, Unit>? = null
    private var errorListener: Invoker<in Throwable, Unit>? = null
    private var completeListener: ZeroArgFunction<Unit>? = null

    fun setCompleteListener(listener: ZeroArgFunction<Unit>) {
        this.completeListener = listener
    }

    fun setErrorListener(listener: Invoker<in Throwable, Unit>) {
        this.errorListener = listener
    }

    fun setProgressListener(listener: Invoker<in Double, Unit>) {
        this.progressListener = listener
    }

    fun setFileListener(listener: Invoker<in File, Unit>) {
        this.fileListener = listener
    }

    fun notifyComplete() {
        completeListener?.invoke()
    }

    fun notifyError(throwable: Throwable) {
        errorListener?.invoke(throwable)
    }

    fun notifyFile(file: File) {
        fileListener?.invoke(file)
    }

    /**
     * The value is passed on unchanged, with no range check here.
     */
    fun notifyProgress(progress: Double) {
        progressListener?.invoke(progress)
    }

}

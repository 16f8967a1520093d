package com.oplus.microfiche.compressor

import android.net.Uri
import com.dalreren.perftest.AbstractBase

/**
 * One media source to compress: its engine reads the source's media info ([loadMediaInfo]), the
 * caller's [optionsBuilder] turns that info into the engine's options, and the engine writes the
 * result to [outputPath]. Progress reaches the [Callback] set on the task.
 */
abstract class CompressTask<O : CompressorOptions, I : AbstractBase, Builder : CompressorOptions.Builder<out O>>(
    private val source: Uri,
    private val optionsBuilder: (Builder, I) -> Unit,
) {

    interface Callback<O : CompressorOptions, I : AbstractBase, Builder : CompressorOptions.Builder<out O>> {
        fun onMediaInfoLoaded(mediaInfo: I) {}
        fun onStart(task: CompressTask<O, I, Builder>) {}
        fun onCancelled() {}
        fun onCompleted() {}
        fun onError(cause: Throwable) {}
    }

    private var callback: Callback<O, I, Builder>? = null

    /** The source's media info, once [loadMediaInfo] has read it. */
    var mediaInfo: I? = null
        private set

    /** Where the engine writes the compressed file. */
    var outputPath: String? = null
        private set

    val uri: Uri
        get() = source

    fun getSource(): Uri = source

    fun into(path: String): CompressTask<O, I, Builder> = apply { outputPath = path }

    fun setCallback(callback: Callback<O, I, Builder>?) {
        this.callback = callback
    }

    /** Reads the source's media info; null when the source can't be read. */
    abstract suspend fun loadMediaInfo(): I?

    abstract fun createOptionsBuilder(): Builder

    /** The engine's options for this source: the caller's builder applied to the media info. */
    fun buildOptions(info: I?): O {
        val builder = createOptionsBuilder()
        if (info != null) optionsBuilder(builder, info)
        return builder.build()
    }

    fun callSourceMetadata(info: I) {
        mediaInfo = info
        callback?.onMediaInfoLoaded(info)
    }

    fun callStart() {
        callback?.onStart(this)
    }

    fun callCancel() {
        callback?.onCancelled()
    }

    fun callComplete() {
        callback?.onCompleted()
    }

    fun callError(cause: Throwable) {
        callback?.onError(cause)
    }
}

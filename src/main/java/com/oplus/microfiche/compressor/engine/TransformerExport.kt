package com.oplus.microfiche.compressor.engine

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import com.dalreren.perftest.AbstractBase
import com.oplus.microfiche.compressor.CompressTask
import com.oplus.microfiche.compressor.CompressorOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Exports [editedMediaItem] with [transformer] into the task's output path and suspends until the
 * export ends: a finished export completes the task, a failed one throws its [ExportException].
 * Cancelling the caller cancels the export (on [scope], the transformer's thread) and the task.
 */
@OptIn(markerClass = [UnstableApi::class])
suspend fun <O : CompressorOptions, I : AbstractBase, Builder : CompressorOptions.Builder<out O>> observeCallback(
    transformer: Transformer,
    scope: CoroutineScope,
    editedMediaItem: EditedMediaItem,
    task: CompressTask<O, I, Builder>,
) {
    val outputPath = requireNotNull(task.outputPath) { "No output path for ${task.getSource()}." }
    suspendCancellableCoroutine { continuation ->
        transformer.addListener(object : Transformer.Listener {
            override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                task.callComplete()
                continuation.resume(Unit)
            }

            override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
                continuation.resumeWithException(exportException)
            }
        })
        continuation.invokeOnCancellation {
            scope.launch(NonCancellable) {
                transformer.cancel()
                task.callCancel()
            }
        }
        transformer.start(editedMediaItem, outputPath)
    }
}

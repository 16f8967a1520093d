package com.oplus.microfiche.compressor.engine

import com.dalreren.perftest.AbstractBase
import com.dalreren.perftest.TaskWrapper
import com.oplus.microfiche.compressor.CompressTask
import com.oplus.microfiche.compressor.CompressorOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

/**
 * The queued tasks that are to be compressed, each with its media info: a task whose source can't
 * be read fails, and one the predicate turns down is cancelled.
 */
fun <O : CompressorOptions, I : AbstractBase, Builder : CompressorOptions.Builder<out O>> CoroutineScope.filterWithMap(
    channel: ReceiveChannel<CompressTask<O, I, Builder>>,
    predicate: ((I, CompressTask<O, I, Builder>) -> Boolean)?,
): ReceiveChannel<TaskWrapper<O, I, Builder>> = produce {
    for (task in channel) {
        val info = task.loadMediaInfo()
        if (info == null) {
            task.callError(IllegalStateException("Can't read the media info of ${task.getSource()}."))
        } else if (predicate == null || predicate(info, task)) {
            send(TaskWrapper(task, info))
        } else {
            task.callCancel()
        }
    }
}

/** The engine's options for the wrapped task, built from its media info. */
fun <O : CompressorOptions, I : AbstractBase, Builder : CompressorOptions.Builder<out O>> TaskWrapper<O, I, Builder>.buildOutput(): O =
    task.buildOptions(mediaInfo)

/*
 * Runs compression tasks on a pool of coroutine processors fed through one buffered channel.
 * enqueueAll sends tasks into the channel from a coroutine in compressorScope(this). Each
 * processor reads the channel through filterWithMap with the optional predicate, then passes each
 * task and its built options to the subclass's processTask. The pool is resized whenever
 * maxTaskProcessorCount is set or enqueueAll is called. close closes coroutineScope when it is
 * Closeable and cancels the channel.
 */
package com.oplus.microfiche.compressor

import androidx.annotation.MainThread
import com.dalreren.perftest.AbstractBase
import com.dalreren.perftest.compressorScope
import com.oplus.microfiche.compressor.engine.buildOutput
import com.oplus.microfiche.compressor.engine.filterWithMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.Closeable

abstract class Compressor<O : CompressorOptions, I : AbstractBase, Builder : CompressorOptions.Builder<out O>>(
    private val predicate: ((I, CompressTask<O, I, Builder>) -> Boolean)? = null
) : Closeable {

    var coroutineScope: CoroutineScope? = null

    private companion object

    @set: MainThread
    /**
     * Raising this adds only one processor per adjustment call, while lowering it cancels every
     * surplus processor at once.
     */
    var maxTaskProcessorCount: Int = 1
        set(processorCount) {
            require(processorCount >= 1) {
                "Max task processor count($processorCount) can't be less than 1."
            }
            synchronized(this) { field = processorCount }
            adjustTaskProcessorCountIfNeed()
        }

    /**
     * BUFFERED lets the sender run ahead of the processors; once the buffer fills, send suspends.
     */
    private val taskChannel = Channel<CompressTask<O, I, Builder>>(Channel.BUFFERED)
    private val processorJobs = mutableListOf<Job>()
    private val lock = Any()

    private fun adjustTaskProcessorCountIfNeed() {
        synchronized(lock) {
            // Each call adds at most one job, so reaching a limit of 3 from 1 processor needs two
            // more calls.
            if (processorJobs.size < maxTaskProcessorCount) {
                processorJobs.add(compressorScope(this).launch {
                    for (wrapper in filterWithMap(taskChannel, predicate)) {
                        processTask(wrapper.task, wrapper.buildOutput())
                    }
                })
            }

            // For example, with 3 jobs and a limit lowered to 1, the loop runs twice and cancels
            // the two most recently added jobs.
            if (processorJobs.size > maxTaskProcessorCount) {
                // Remove and cancel the processors beyond the limit
                for (i in 0 until processorJobs.size - maxTaskProcessorCount) {
                    processorJobs.removeLastOrNull()?.cancel()
                }
            }
        }
    }

    override fun close() {
        (coroutineScope as? Closeable)?.close()
        // Cancelling the channel ends the processors' for loops, and any later send fails.
        taskChannel.cancel()
    }

    protected abstract suspend fun processTask(task: CompressTask<O, I, Builder>, options: O): Result<Unit>

    fun enqueueAll(tasks: Collection<CompressTask<O, I, Builder>>) {
        // This guarantees that at least one processor exists before the first task is sent.
        adjustTaskProcessorCountIfNeed()
        // Sending from a coroutine keeps the caller from suspending when the buffer is full.
        compressorScope(this).launch {
            tasks.forEach { task ->
                taskChannel.send(task)
            }
        }
    }
}

/*
 * Pairs a compression task with optional media info, and compares wrappers by both fields instead
 * of by identity. Two wrappers with equal tasks and equal media info are equal and get the same
 * hash.
 */
package com.dalreren.perftest

import com.oplus.microfiche.compressor.CompressTask
import com.oplus.microfiche.compressor.CompressorOptions

class TaskWrapper<O : CompressorOptions, I : AbstractBase, Builder : CompressorOptions.Builder<out O>>(
    val task: CompressTask<O, I, Builder>,
    val mediaInfo: I?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskWrapper<*, *, *>) return false

        if (task != other.task) return false
        if (mediaInfo != other.mediaInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = task.hashCode()
        // A null mediaInfo hashes to 0 through Kotlin's null-safe hashCode, so hashing still
        // agrees with equals.
        result = 31 * result + mediaInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskWrapper(task=$task, mediaInfo=$mediaInfo)"
    }
}

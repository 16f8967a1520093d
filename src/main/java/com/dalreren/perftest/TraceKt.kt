package com.dalreren.perftest

/**
 * Runs block inside a trace section when tracing is enabled and ends that section even if block
 * throws.
 */
inline fun <T> Tracer.trace(label: String, block: () -> T): T {
    val enabled = isEnabled()
    try {
        if (enabled) beginSection(label)

        return block()
    } finally {
        if (enabled) endSection()
    }
}

/*
 * Wraps frames and reports whether any frame returns a non-null payload.
 */
package com.dalreren.perftest

class FrameList(val frames: List<Frame>) {
    fun hasNonNullFrame() = frames.any { it.payload() != null }
}

/*
 * Helpers for a Compose SlotWriter that attach slot-table context to thrown errors and count nodes
 * while the writer moves towards an anchor. The four internal functions delegate to private ones.
 * The error path collects group frames from the writer and merges them with frames from a
 * StackTraceSource. The counting path first ascends with ascendTo, calling applier.up where y0
 * holds, and then walks forward, calling applier.down and resetting the count on the way.
 */
package com.dalreren.perftest

import androidx.compose.runtime.SlotWriter

internal fun wrapError(
    error: Throwable,
    errorContext: StackTraceSource?,
    writer: SlotWriter,
    anchor: Anchor?
): Throwable {
    return attachErrorContext(error, errorContext, writer, anchor)
}

internal fun countGroupNodes(writer: SlotWriter, anchor: Anchor, applier: Navigator2<Any>): Int {
    return countNodesUntilAnchor(writer, anchor, applier)
}

internal fun ascendToIndex(writer: SlotWriter, applier: Navigator2<Any>, index: Int) {
    ascendTo(writer, applier, index)
}

internal fun withSlotStack(errorContext: StackTraceSource, writer: SlotWriter): StackTraceSource {
    return wrapStackTraceContext(errorContext, writer)
}

private fun attachErrorContext(
    error: Throwable,
    errorContext: StackTraceSource?,
    writer: SlotWriter,
    anchor: Anchor?
): Throwable {
    // With no errorContext, the error is returned unchanged. Otherwise attach receives a lambda
    // that builds the frames from the writer's current state.
    if (errorContext == null) return error
    return ErrorContextAttacher.attach(error) {
        buildErrorContext(anchor, writer, errorContext)
    }
}

private fun buildErrorContext(
    anchor: Anchor?,
    writer: SlotWriter,
    errorContext: StackTraceSource
): FrameList {
    if (anchor != null) {
        writer.d1(anchor)
    }
    val groupStack = collectGroupsFrom(writer)
    val lineNumber = groupStack.lastOrNull()?.lineNumber
    val uiFrames = errorContext.buildStackTrace(lineNumber).let { uiFrames ->
        if (lineNumber != null && uiFrames.isNotEmpty()) {
            val first: StackTraceFrame = uiFrames.first()
            listOf(first.copy(lineNumber = lineNumber)) + uiFrames.drop(1)
        } else {
            uiFrames
        }
    }
    return FrameList(groupStack + uiFrames)
}

private fun countNodesInSlots(writer: SlotWriter): Int {
    val size = writer.c0()
    // The start index follows N0 from f0 until y0 holds or the index drops below 0. At -1, the
    // scan starts at index 0.
    val root = writer.f0().let { initial ->
        var candidate = initial
        while (candidate >= 0 && !writer.y0(candidate)) {
            candidate = writer.N0(candidate)
        }
        candidate
    }
    var count = 0
    var index = root + 1
    while (index < size) {
        if (writer.s0(size, index)) {
            if (writer.y0(index)) {
                count = 0
            }
            index++
        } else {
            // A y0 index adds 1 and others add L0. Then the scan jumps by m0, and a y0 index seen
            // in the s0 branch resets the count to 0.
            count += if (writer.y0(index)) 1 else writer.L0(index)
            index += writer.m0(index)
        }
    }
    return count
}

private fun countNodesUntilAnchor(
    writer: SlotWriter, anchor: Anchor, applier: Navigator2<Any>,
): Int {
    val anchorIndex = writer.C(anchor)
    if (writer.c0() >= anchorIndex) {
        androidx.compose.runtime.i.c("Check failed")
    }
    // The writer is first ascended to anchorIndex, so the forward walk starts there.
    ascendTo(writer, applier, anchorIndex)

    var count = countNodesInSlots(writer)
    // The loop steps with r1 or h1 until c0 reaches anchorIndex. Each x0 step calls applier.down
    // and restarts the count at 0.
    while (writer.c0() < anchorIndex) {
        if (writer.r0(anchorIndex)) {
            if (writer.x0()) {
                applier.down(writer.J0(writer.c0()))
                count = 0
            }
            writer.r1()
        } else {
            count += writer.h1()
        }
    }
    if (writer.c0() != anchorIndex) {
        androidx.compose.runtime.i.c("Check failed")
    }
    return count
}

private fun ascendTo(
    writer: SlotWriter,
    applier: Navigator2<Any>,
    index: Int,
) {
    while (!writer.t0(index)) {
        writer.i1()
        if (writer.y0(writer.f0())) applier.up()
        writer.S()
    }
}

private fun wrapStackTraceContext(
    errorContext: StackTraceSource,
    writer: SlotWriter,
): StackTraceSource {
    // The writer is captured, not its state, so frames reflect wherever the writer is when
    // buildStackTrace runs.
    return object : StackTraceSource {
        override fun buildStackTrace(currentOffset: Int?): List<StackTraceFrame> {
            val rootFrames = errorContext.buildStackTrace(null)
            val currentParent = writer.f0()
            // With f0 negative, only the root frames, built with a null offset, are returned.
            if (currentParent < 0) return rootFrames
            val slotFrames = collectGroupsFrom(writer, currentOffset, currentParent, writer.N0(currentParent))
            return slotFrames + rootFrames
        }
    }
}

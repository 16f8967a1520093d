/*
 * Looks up slot data for an anchor by passing writer.C(anchor) to the writer's k0 for the index or
 * to p1 for the info.
 */
package com.dalreren.perftest

import androidx.compose.runtime.o0

class WriterSlotReader(private val writer: o0) : SlotReader() {
    override fun getSlotIndex(anchor: Anchor): Int =
        writer.k0(writer.C(anchor))

    override fun getSlotInfo(anchor: Anchor): SlotInfo2 =
        writer.p1(writer.C(anchor))
}

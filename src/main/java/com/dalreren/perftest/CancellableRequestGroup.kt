/*
 * Holds request lists keyed by int plus an index range; cancelAll cancels the stored requests and
 * resets everything to empty by scanning the map's metadata in 8-slot groups rather than iterating
 * entries.
 */
package com.dalreren.perftest

internal abstract class CancellableRequestGroup {

    private var requestLists: MutableIntObjectMap<List<RequestTracker.Cancellable>> = MutableIntObjectMap()

    private var keys: MutableIntObjectMap<Any> = MutableIntObjectMap()

    /**
     * MAX_VALUE here and MIN_VALUE in maxIndex mean no range, which hasRange checks.
     */
    var minIndex = Int.MAX_VALUE
        private set

    var maxIndex = Int.MIN_VALUE
        private set

    private var size = 0

    private var modCount = 0

    private var dirty = false

    fun hasRange(): Boolean = minIndex != Int.MAX_VALUE && maxIndex != Int.MIN_VALUE

    fun cancelAll() {
        minIndex = Int.MAX_VALUE
        maxIndex = Int.MIN_VALUE
        size = 0
        modCount = 0
        dirty = false
        keys.clear()
        // Walk the occupied slots group by group, cancel each stored request list and drop its entry.
        val metadata = requestLists.metadata
        val lastGroup = metadata.size - 2
        for (group in 0..lastGroup) {
            var slots = metadata[group]
            // Skips groups whose eight metadata bytes all mark empty or deleted slots.
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // 8 for inner groups, 7 for the last: with lastGroup 2, group 1 gives (-1).inv()
                // ushr 31 = 0, so 8; group 2 gives 0.inv() ushr 31 = 1, so 7.
                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    // A byte below 0x80 marks an occupied slot; its index is group*8+slot.
                    if ((slots and 0xFFL) < 0x80L) {
                        val index = (group shl 3) + slot
                        @Suppress("UNCHECKED_CAST")
                        val requests = requestLists.values[index] as List<RequestTracker.Cancellable>
                        for (i in requests.indices) {
                            requests[i].cancel()
                        }
                        requestLists.removeValueAt(index)
                    }
                    slots = slots shr 8
                }
                if (slotCount != 8) {
                    return
                }
            }
        }
    }
}

/*
 * Controls subcomposition slot reuse by content type: two slots are compatible only when the
 * factory reports equal content types, and the number of retained slots is capped per type.
 */
package com.dalreren.perftest

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

private class ContentTypeReusePolicy(
    private val factory: LazyItemContentFactory
) : SubcomposeSlotReusePolicy {
    private val slotUsageCounts = ScatterMapFactory.newObjectIntMap<Any?>()

    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean =
        factory.getContentType(slotId) == factory.getContentType(reusableSlotId)

    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        // Retain at most 7 slots per content type; the rest are removed.
        slotUsageCounts.clear()
        slotIds.set.forEach { slotId ->
            val itemType = factory.getContentType(slotId)
            val cnt = slotUsageCounts.getOrDefault(itemType, 0)
            // Counts are rebuilt on every call, so with nine slots of one type two are dropped,
            // while each other type keeps its own count.
            if (cnt == 7) slotIds.remove(slotId) else slotUsageCounts.put(itemType, cnt + 1)
        }
    }
}

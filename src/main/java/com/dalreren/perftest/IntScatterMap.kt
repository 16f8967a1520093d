package com.dalreren.perftest

import kotlin.math.max

/**
 * Open-addressing map from Int keys to values. Each slot has one control byte in metadata: 0x80
 * means empty, 0xFE deleted, 0xFF is the sentinel after the last slot, and 0x00..0x7F means full
 * and holds the key's h2. capacity has all low bits set and doubles as the index mask.
 */
class IntScatterMap<V>(initialCapacity: Int = 6) :
    IntMapBase<V>() {
    // Number of entries we can add before we need to grow
    private var growthLeft: Int = 0

    init {
        require(initialCapacity >= 0) { "Capacity must be a positive value." }
        allocateArrays(capacity = com.dalreren.perftest.growthCapacity(initialCapacity))
    }

    /**
     * Returns the index of the slot holding [key]. If the key isn't present yet, a free slot is
     * claimed for it (rehashing or growing the table first if needed), its control byte is
     * written and the size is increased.
     */
    private fun findInsertSlot(key: Int): Int {
        // Mixes the key so that h1 (the upper 25 bits) picks the start slot and h2 (the low 7
        // bits) goes into the control byte. The same formula appears in get, rehash and resize,
        // and all of them must stay in step.
        val hashCode = key.hashCode() * -862048943
        val hash = hashCode xor (hashCode shl 16)
        val h1 = hash ushr 7
        val h2 = hash and 0x7F
        // capacity has all low bits set, so `and mask` wraps any index into 0..capacity.
        val mask = capacity
        var probeOffset = 0
        val metadata = this.metadata
        // Start at the first offset we will mod into the table
        var probeIndex = h1 and mask
        while (true) {
            // Read the 8 control bytes starting at probeIndex, which may span two longs
            val metadataIndex = probeIndex shr 3
            // Bit offset of the slot within its long. For example, probeIndex 13 gives long 1 and
            // offset 40.
            val offset = (probeIndex and 7) shl 3
            val lowBytes = metadata[metadataIndex] ushr offset
            // Reading metadataIndex + 1 stays in bounds because the array carries a cloned group
            // after the sentinel.
            val highBytes = metadata[metadataIndex + 1] shl 64 - offset
            // Long shifts use only the low 6 bits of the count, so `shl 64` is a shift by 0.
            // highMask is 0 when offset is 0 and keeps that whole second long out.
            val highMask = -(offset.toLong()) shr 63
            val slotsMetadata = lowBytes or (highBytes and highMask)
            // This is the key part of the SIMD lookup: the xor turns every byte
            // that matches h2 into 0.
            val anySlotMatches = slotsMetadata xor (h2 * 0x0101010101010101L)
            // To determine if we have a match, we can use the bithack
            //
            // (x - 0x0101_0101_0101_0101) & ~x & 0x8080_8080_8080_8080
            //
            // to set the high bit of a byte to 1 if that byte was 0 and
            // the high bit was 0 in the original word. In other words,
            // we will only get a 0b1000_0000 for the slots where the
            // key matches. We can then iterate through each match
            // and verify that one of the equality tests succeeded.
            // Find each slot that contains the `h2` value for this key
            var index = anySlotMatches.inv() and (anySlotMatches - 0x0101010101010101L) and
                    0x8080808080808080UL.toLong()
            while (index != 0L) {
                val matchIndex = index.countTrailingZeroBits() shr 3
                val slot = (probeIndex + matchIndex) and mask
                // Finally, find the slot that contains the key
                if (keys[slot] == key) {
                    return slot
                }
                index = index and (index - 1)
            }
            // An empty slot in this group means the key isn't in the table:
            // find the first empty or deleted slot to insert the key into.
            val slots = slotsMetadata.inv() shl 6 and slotsMetadata
            if (slots and 0x8080808080808080UL.toLong() != 0L) {
                var firstAvailableSlot = findEmptySlot(h1)
                // Out of growth capacity and the slot can't reuse a deleted entry:
                // rehash or grow the table first.
                if (growthLeft == 0 &&
                    (this.metadata[firstAvailableSlot shr 3] shr ((firstAvailableSlot and 7) shl 3) and 0xFFL) != 0xFEL
                ) {
                    rehashIfNeeded()
                    // rehashIfNeeded may have replaced or reordered metadata, so the slot found
                    // earlier is stale.
                    firstAvailableSlot = findEmptySlot(h1)
                }
                // size counts the key here, before put writes it.
                size++
                val currentMetadata = this.metadata
                val slotMetadataIndex = firstAvailableSlot shr 3
                val slotMetadata = currentMetadata[slotMetadataIndex]
                val slotOffset = (firstAvailableSlot and 7) shl 3
                // Taking an empty slot uses up growth capacity, reusing a deleted one doesn't
                growthLeft -= if ((slotMetadata shr slotOffset and 0xFFL) == 0x80L) 1 else 0
                val currentCapacity = this.capacity
                // Clears the slot's byte and writes h2, which marks the slot full.
                val newMetadata = ((0xFFL shl slotOffset).inv() and slotMetadata) or (h2.toLong() shl slotOffset)
                currentMetadata[slotMetadataIndex] = newMetadata
                // Keep the cloned control bytes at the end of the metadata in sync
                currentMetadata[(((firstAvailableSlot - 7) and currentCapacity) + (currentCapacity and 7)) shr 3] =
                    newMetadata
                return firstAvailableSlot
            }
            probeOffset += 8
            // The stride grows by 8 for each group, so with a power-of-two table every group is
            // probed before any repeats.
            probeIndex = (probeIndex + probeOffset) and mask
        }
    }

    private fun findEmptySlot(hash: Int): Int {
        val mask = capacity
        var index = hash and mask
        val metadata = this.metadata
        var probeOffset = 0
        while (true) {
            // Read the 8 control bytes starting at index, which may span two longs
            val metadataIndex = index shr 3
            val offset = (index and 7) shl 3
            val lowBytes = metadata[metadataIndex] ushr offset
            val highBytes = metadata[metadataIndex + 1] shl (64 - offset)
            val highMask = -(offset.toLong()) shr 63
            val slotsMetadata = lowBytes or (highBytes and highMask)
            // Empty and deleted slots have the high bit set and the low bit cleared
            val emptySlots = slotsMetadata and (slotsMetadata.inv() shl 7) and 0x8080808080808080UL.toLong()
            if (emptySlots != 0L) {
                return (index + (emptySlots.countTrailingZeroBits() shr 3)) and mask
            }
            probeOffset += 8
            index = (index + probeOffset) and mask
        }
    }

    private fun updateGrowthLeft() {
        val newMaxFill = maxLoadForCapacity(capacity)
        growthLeft = newMaxFill - size
    }

    private fun initControlBytes(capacity: Int) {
        val currentMetadata = if (capacity == 0) {
            // An empty table shares sentinelBits and allocates nothing.
            sentinelBits
        } else {
            // One byte per slot plus the sentinel and the cloned group, rounded up to whole longs
            val newMetadata = LongArray(((capacity + 15) and 7.inv()) shr 3)
            newMetadata.fill(0x8080808080808080UL.toLong())
            newMetadata
        }
        metadata = currentMetadata

        // Mark the sentinel right after the last slot
        val sentinelIndex = capacity shr 3
        // The sentinel sits at byte index capacity. Since capacity + 1 is a multiple of 8, that is
        // the top byte of a long.
        val sentinelMask = 0xFFL shl ((capacity and 7) shl 3)
        currentMetadata[sentinelIndex] = (currentMetadata[sentinelIndex] and sentinelMask.inv()) or sentinelMask
        updateGrowthLeft()
    }

    private fun allocateArrays(capacity: Int) {
        val newCapacity = if (capacity > 0) {
            // Every probe ands indexes with capacity, so it must be a mask, and at least 7.
            val minCap = max(7, highestOneBitMask(capacity))
            minCap
        } else {
            0
        }
        this.capacity = newCapacity
        initControlBytes(newCapacity)

        keys = IntArray(newCapacity)
        values = arrayOfNulls(newCapacity)
    }

    fun rehashIfNeeded() {
        // While the table is at most 25/32 full, clean up deleted slots in place
        // instead of growing it.
        if (capacity > 8 && size.toULong() * 32UL <= capacity.toULong() * 25UL) {
            rehash()
        } else {
            resize(nextCapacityUp(capacity))
        }
    }

    fun clear() {
        size = 0
        val currentMetadata = metadata
        // sentinelBits is shared by every empty table and must never be filled.
        if (currentMetadata !== sentinelBits) {
            currentMetadata.fill(0x8080808080808080UL.toLong())
            val metadata = metadata
            val capacity = capacity
            val sentinelIndex = capacity shr 3
            val sentinelMask = 0xFFL shl ((capacity and 7) shl 3)
            metadata[sentinelIndex] = (metadata[sentinelIndex] and sentinelMask.inv()) or sentinelMask
        }
        // Keys are left in place; they can't be reached once every control byte reads empty.
        values.fill(null, 0, capacity)
        updateGrowthLeft()
    }

    /**
     * Rehashes the map in-place, cleaning up any slots marked as deleted.
     *
     * This function avoids allocation of a new metadata and arrays.
     */
    fun rehash() {
        val metadata = metadata
        val capacity = capacity
        val keys = keys
        val values = values

        // Convert Deleted -> Empty and Full -> Deleted
        var metaIndex = (capacity + 7) shr 3
        for (i in 0 until metaIndex) {
            val maskedMetadata = metadata[i] and 0x8080808080808080UL.toLong()
            // For a full byte the high bit is 0, giving 0xFF + 0 and 0xFE = 0xFE (deleted). For an
            // empty or deleted byte it is 0x7F + 1 = 0x80 (empty). No carry crosses bytes, but the
            // sentinel turns into 0x80, hence the restore below.
            metadata[i] = 0xFEFEFEFEFEFEFEFEUL.toLong() and (maskedMetadata.inv() + (maskedMetadata ushr 7))
        }
        // Restore the sentinel and the cloned group at the end of the array
        metaIndex = metadata.lastIndex
        metadata[metaIndex - 1] =
            (metadata[metaIndex - 1] and 0x00FFFFFFFFFFFFFFL) or 0xFF00000000000000UL.toLong()
        // The clone long starts as a copy of group 0. It is refreshed as slots change below.
        metadata[metaIndex] = metadata[0]

        // Walk the slots, relocating the ones marked Deleted
        var currentIndex = 0
        var targetIndex: Int
        while (currentIndex != capacity) {
            val metaIndex = currentIndex shr 3
            val slotOffset = (currentIndex and 7) shl 3
            val slotMetadata = metadata[metaIndex] shr slotOffset and 0xFFL
            // Only bytes now 0xFE, the entries that were full before the conversion, need placing.
            if (slotMetadata == 0x80L || slotMetadata != 0xFEL) {
                currentIndex++
                continue
            }
            val hashCode = keys[currentIndex].hashCode() * -862048943
            val hash = hashCode xor (hashCode shl 16)
            val h1 = hash ushr 7
            val h2 = (hash and 0x7F).toLong()
            targetIndex = findEmptySlot(h1)
            val probeStart = h1 and capacity
            // If the target is in the same probe group, the current slot works
            // and we don't need to relocate.
            if (((targetIndex - probeStart) and capacity) / 8 == ((currentIndex - probeStart) and capacity) / 8) {
                metadata[metaIndex] = (h2 shl slotOffset) or ((0xFFL shl slotOffset).inv() and metadata[metaIndex])
                // Refresh the clone so probes that wrap past the end see the new byte.
                metadata[metadata.lastIndex] = (metadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
                currentIndex++
                continue
            }
            val targetMetaIndex = targetIndex shr 3
            val target = metadata[targetMetaIndex]
            val targetOffset = (targetIndex and 7) shl 3
            if ((target shr targetOffset and 0xFFL) == 0x80L) {
                // Target is Empty so we can write directly without swapping
                metadata[targetMetaIndex] = (h2 shl targetOffset) or (target and (0xFFL shl targetOffset).inv())
                metadata[metaIndex] = (metadata[metaIndex] and (0xFFL shl slotOffset).inv()) or (0x80L shl slotOffset)
                keys[targetIndex] = keys[currentIndex]
                keys[currentIndex] = 0
                values[targetIndex] = values[currentIndex]
                values[currentIndex] = null
            } else {
                // Target is occupied so we swap the values
                metadata[targetMetaIndex] = (h2 shl targetOffset) or (target and (0xFFL shl targetOffset).inv())
                val tmpKey = keys[targetIndex]
                keys[targetIndex] = keys[currentIndex]
                keys[currentIndex] = tmpKey

                val tmpValue = values[targetIndex]
                values[targetIndex] = values[currentIndex]
                values[currentIndex] = tmpValue

                // Revisit the current index since it now holds the swapped-in entry
                currentIndex--
            }
            metadata[metadata.lastIndex] = (metadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
            currentIndex++
        }

        // Deleted slots became empty, so the growth budget is recomputed.
        updateGrowthLeft()
    }

    @Suppress("UNCHECKED_CAST")
    fun put(key: Int, value: V): V? {
        // A new key lands on an empty or deleted slot, whose value is null, so previous is null
        // for it.
        val index = findInsertSlot(key)
        val values = values
        val previous = values[index]
        keys[index] = key
        values[index] = value
        return previous as V?
    }

    /**
     * Returns the value associated with [key],
     * or null if the key isn't present.
     */
    @Suppress("UNCHECKED_CAST")
    fun get(key: Int): V? {
        val hashCode = key.hashCode() * -862048943
        val hash = hashCode xor (hashCode shl 16)
        val h2 = hash and 0x7F
        val mask = capacity
        // Start at the first offset we will mod into the table
        var probeIndex = (hash ushr 7) and mask
        var probeOffset = 0
        while (true) {
            val metadata = this.metadata
            // Read the 8 control bytes starting at probeIndex, which may span two longs
            val metadataIndex = probeIndex shr 3
            val offset = (probeIndex and 7) shl 3
            val lowBytes = metadata[metadataIndex] ushr offset
            val highBytes = metadata[metadataIndex + 1] shl 64 - offset
            val highMask = -(offset.toLong()) shr 63
            val slotsMetadata = lowBytes or (highBytes and highMask)

            // Bytes that match h2 become 0
            val anySlotMatches = (h2 * 0x0101010101010101L) xor slotsMetadata

            // Set the high bit of every byte that was 0 (may include false positives,
            // so each candidate key is compared)
            var index = anySlotMatches.inv() and (anySlotMatches - 0x0101010101010101L) and
                    0x8080808080808080UL.toLong()
            while (index != 0L) {
                val slot = ((index.countTrailingZeroBits() shr 3) + probeIndex) and mask
                // Finally, find the slot that contains the key
                if (keys[slot] == key) return values[slot] as V?
                index = index and (index - 1)
            }

            // An empty slot in this group means the key isn't in the table
            if ((slotsMetadata and (slotsMetadata.inv() shl 6) and 0x8080808080808080UL.toLong()) != 0L)
                return null

            probeOffset += 8
            probeIndex = (probeIndex + probeOffset) and mask
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAt(index: Int): V? {
        // The slot becomes 0xFE rather than 0x80, so probe chains running through it keep going.
        // growthLeft is not given back; only rehash reclaims the slot for growth.
        size--
        // Make this a Deleted slot
        val metadata = metadata
        val capacity = capacity

        val metadataIndex = index shr 3
        val offset = (index and 7) shl 3
        val newMetadata = (metadata[metadataIndex] and (0xFFL shl offset).inv()) or (0xFEL shl offset)
        metadata[metadataIndex] = newMetadata
        // Keep the cloned control bytes at the end of the metadata in sync
        metadata[(((index - 7) and capacity) + (capacity and 7)) shr 3] = newMetadata

        val values = values
        val previous = values[index]
        values[index] = null
        return previous as V?
    }

    fun resize(newCapacity: Int) {
        val oldMetadata = metadata
        val oldKeys = keys
        val oldValues = values
        val oldCapacity = capacity

        // allocateArrays sets growthLeft from the unchanged size, so the entries copied below are
        // already counted.
        allocateArrays(newCapacity)

        val newMetadata = metadata
        val newKeys = keys
        val newValues = values
        val newCapacity = capacity

        for (i in 0 until oldCapacity) {
            // A slot is full when its control byte is below 0x80
            val oldEntry = oldMetadata[i shr 3] shr ((i and 7) shl 3) and 0xFFL

            // Empty, deleted and sentinel bytes all have the high bit set.
            if (oldEntry < 0x80L) {
                val oldKey = oldKeys[i]

                val hashCode = oldKey.hashCode() * -862048943
                val hash = hashCode xor (hashCode shl 16)

                // Keys are unique, so there is no equality check; findEmptySlot reads the new
                // metadata.
                val index = findEmptySlot(hash ushr 7)

                val insertIndex = index shr 3
                val shift = (index and 7) shl 3
                val value = (newMetadata[insertIndex] and (0xFFL shl shift).inv()) or
                        ((hash and 0x7F).toLong() shl shift)
                newMetadata[insertIndex] = value
                // Keep the cloned control bytes at the end of the metadata in sync
                newMetadata[(((index - 7) and newCapacity) + (newCapacity and 7)) shr 3] = value

                newKeys[index] = oldKey
                newValues[index] = oldValues[i]
            }
        }
    }

    /**
     * Sets [value] for [key], adding the key if it isn't present, without returning
     * the previous value.
     */
    fun insertNew(key: Int, value: V) {

        // findInsertSlot already raised size when the key is new.
        val index = findInsertSlot(key)

        keys[index] = key
        values[index] = value
    }
}

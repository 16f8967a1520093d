package com.dalreren.perftest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/** Factory method for creating new composables*/
object ComposableLambdaFactory {

    /**
     * Creates a new [ComposableLambdaImpl] for the given [key] that runs [block].
     */
    @Suppress("UNCHECKED_CAST")
    fun newComposableLambda(
        key: Int,
        tracked: Boolean,
        block: Any,
    ): ComposableLambda = ComposableLambdaImpl(key, tracked, block)

    /**
     * Object key of the movable group opened by [rememberMovableLambda].
     */
    private val movableGroupKey = Any()

    /**
     * Remembers a [ComposableLambdaImpl] for [key] inside a movable group and updates its block.
     */
    @Suppress("UNCHECKED_CAST")
    fun rememberMovableLambda(
        composer: Composer,
        key: Int,
        tracked: Boolean,
        block: Any,
    ): ComposableLambda {
        // The group key is the lambda key rotated left by one bit, so 5 becomes 10. The shared
        // object key lets the group move together with its content.
        composer.startMovableGroup(key.rotateLeft(1), movableGroupKey)

        val value =
            composer.rememberedValue()
                .let {
                    // The first composition stores a new lambda. Later compositions reuse the
                    // stored instance and pass the new block to it.
                    if (it == Composer.Empty) {
                        ComposableLambdaImpl(key, tracked, block)
                            .also { result -> composer.updateRememberedValue(result) }
                    } else {
                        (it as ComposableLambdaImpl).apply { f0(block) }
                    }
                }

        // Must pair with startMovableGroup, after the slot has been read or written.
        composer.endMovableGroup()

        return value
    }

    /**
     * Remembers a [ComposableLambdaImpl] for [key] in the current composition and updates its
     * block to [block].
     */
    @Suppress("UNCHECKED_CAST")
    fun rememberComposableLambdaCached(
        key: Int,
        tracked: Boolean,
        block: Any,
        composer: Composer,
        anchor: Int,
    ): ComposableLambda {
        // Trace start and end are both gated on isTraceInProgress. The end call runs only after
        // the block is passed.
        if (isTraceInProgress()) {
            traceEventStart(
                -1573003438,
                anchor,
                -1,
                "androidx.compose.runtime.internal.rememberComposableLambda (ComposableLambda.kt:1372)"
            )
        }
        // false means the lambda is built only when the slot is empty. The block is still
        // re-passed on every call.
        return composer.cache(false) {
            ComposableLambdaImpl(key, tracked, block)
        }.apply {
            f0(block)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /** Shifts [bits] into the three-bit field reserved for [slot]. */
    fun bitsForSlot(bits: Int, slot: Int): Int = bits shl (slot % 10 * 3 + 1)

    /** Places 0b10 into the field reserved for [slot]. */
    fun twoBitsForSlot(slot: Int): Int {
        // For slot 2 this gives 2 shl 7 = 256. Slots wrap every ten, so slot 12 gives the same
        // value.
        return bitsForSlot(2, slot)
    }

    /** Places 0b01 into the field reserved for [slot]. */
    fun oneBitForSlot(slot: Int): Int {
        // For slot 0 this gives 1 shl 1 = 2. Bit 0 is never set by these helpers.
        return bitsForSlot(1, slot)
    }

    @PublishedApi
    @Suppress("DEPRECATION")
    internal inline fun <T> Composer.cache(
        invalid: Boolean,
        block: () -> T
    ): T {
        @Suppress("UNCHECKED_CAST")
        return rememberedValue().let {
            // invalid forces recomputation even when a value is already stored.
            if (invalid || it === Composer.Empty) {
                val value = block()
                updateRememberedValue(value)
                value
            } else it
        } as T
    }
    fun StateObject?.areStatesEquivalent(
        other: StateObject?,
    ): Boolean {
        // A null receiver counts as equivalent to anything, including a non-null other.
        if (this == null) return true
        if (this is androidx.compose.runtime.c0 && other is androidx.compose.runtime.c0) {
            if (!this.t() || this == other || this.g() == other.g()) return true
        }
        // Any other combination of types returns false, even when both sides are the same
        // instance.
        return false
    }

}

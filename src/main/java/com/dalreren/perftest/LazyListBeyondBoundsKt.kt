package com.dalreren.perftest

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier

/**
 * This will throw [IllegalStateException] to indicate that we don't support beyond bounds layout
 * for the specified direction.
 */
internal fun throwBeyondBoundsUnsupported(): Nothing = unsupportedDirection()

/**
 * Appends the beyond-bounds modifier after any modifiers already in the chain.
 */
public fun Modifier.beyondBoundsLayoutModifier(
    state: eg7,
    beyondBoundsInfo: zf7,
    reverseLayout: Boolean,
    orientation: Orientation
): Modifier = this.then(
    BeyondBoundsLayoutModifier(
        state,
        beyondBoundsInfo,
        reverseLayout,
        orientation
    )
)

/**
 * Always throws IllegalStateException through error, so callers never return.
 */
private fun unsupportedDirection(): Nothing {
    error("Lazy list does not support beyond bounds layout for the specified direction")
}

/*
 * Adds two inset helpers: one raises each side of the receiver to at least a given minimum, the
 * other copies all four sides from InsetsValues into a MutableInsets.
 */
package com.dalreren.perftest

import com.google.accompanist.insets.c

@Deprecated(
    "\naccompanist/insets is deprecated.\n" +
            "The androidx.compose equivalent is WindowInsets.copy.\n" +
            "For more migration information, please visit https://google.github.io/accompanist/insets/#migration\n",
    level = DeprecationLevel.WARNING
)
internal fun c.coerceAtLeastInsets(
    minimumValue: c,
): c {
    // Returns the receiver itself when all four sides already meet the minimum, otherwise a new
    // MutableInsets; e.g. sides (0,5,0,5) with minimum (2,2,2,2) give (2,5,2,5).
    return (takeIf {
        left >= minimumValue.left && top >= minimumValue.top &&
            right >= minimumValue.right && bottom >= minimumValue.bottom
    }
        ?: MutableInsets(
            left.coerceAtLeast(minimumValue.left),
            top.coerceAtLeast(minimumValue.top),
            right.coerceAtLeast(minimumValue.right),
            bottom.coerceAtLeast(minimumValue.bottom)
        ))
}

internal fun MutableInsets.applyInsets(
    insets: InsetsValues
) {
    left = insets.left
    top = insets.top
    right = insets.right
    bottom = insets.bottom
}

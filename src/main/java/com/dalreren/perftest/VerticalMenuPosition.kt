/*
 * Places a menu vertically by lining up a chosen point of the anchor with a chosen point of the
 * menu, then adding a fixed offset.
 */
package com.dalreren.perftest

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

internal data class VerticalMenuPosition(
    val menuAlignment: Alignment.Vertical,
    val anchorAlignment: Alignment.Vertical,
    val offset: Int,
) : MenuPlacement.Vertical {
    override fun position(
        anchorBounds: IntRect,
        windowSize: IntSize,
        menuHeight: Int,
    ): Int {
        // Example: anchor top 100 and height 40, anchor Bottom, menu Bottom with height 200,
        // offset 8 gives 100 + 40 - 200 + 8 = -52.
        return anchorBounds.top +
            anchorAlignment.align(0, anchorBounds.height) -
            menuAlignment.align(0, menuHeight) +
            this.offset
    }

    override fun toString(): String {
        return "Vertical(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
    }
}

/*
 * Offers two ways to find a child's alignment position: read a fixed AlignmentLine from the
 * placeable, or compute it with a block over the measured child.
 */
package com.dalreren.perftest

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measured
import androidx.compose.ui.layout.Placeable

sealed class LineAlignment {


    abstract fun measurePosition(placeable: Placeable): Int

    data class ValueAlignment(val alignmentLine: AlignmentLine) : LineAlignment() {
        override fun measurePosition(placeable: Placeable): Int {
            // Yields AlignmentLine.Unspecified when the placeable does not provide this line.
            return placeable[alignmentLine]
        }

        override fun toString(): String = "Value(alignmentLine=$alignmentLine)"
    }

    data class BlockAlignment(
        val lineProviderBlock: (Measured) -> Int
    ) : LineAlignment() {
        override fun measurePosition(placeable: Placeable): Int {
            return lineProviderBlock(placeable)
        }

        override fun toString(): String = "Block(lineProviderBlock=$lineProviderBlock)"
    }
}

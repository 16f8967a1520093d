/*
 * Supplies the column-scope child modifiers: each one appends one layout element to the receiving
 * Modifier through then, and weight validates its argument first.
 */
package com.dalreren.perftest

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measured
import androidx.compose.ui.layout.VerticalAlignmentLine

object RowColumnModifiers : ColumnScope {
    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
        // Written as a negated comparison so NaN fails too, since every comparison with NaN is
        // false.
        if (!(weight > 0.0)) {
            Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        return this.then(
            WeightElement(
                weight = CollectionUtils.coerceAtMost(weight, Float.MAX_VALUE),
                fill = fill
            )
        )
    }

    override fun Modifier.align(alignment: Alignment.Horizontal) =
        this.then(
            AlignElement(alignment)
        )

    override fun Modifier.alignBy(alignmentLine: VerticalAlignmentLine) =
        this.then(
            AlignByElement(alignmentLine)
        )

    override fun Modifier.alignBy(alignmentLineBlock: (Measured) -> Int) =
        this.then(
            AlignByBlockElement(alignmentLineBlock)
        )
}

package com.dalreren.perftest

import androidx.annotation.FloatRange
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Measured

/**
 * Modifiers available to children of a row, where alignment is vertical and weight divides the
 * leftover horizontal space among the weighted siblings.
 */
interface RowScopeModifiers {
    /**
     * Position the element vertically according to [alignment].
     */
    fun Modifier.align(alignment: Alignment.Vertical): Modifier

    /**
     * Position the element vertically according to the given [alignmentLine].
     *
     * @param alignmentLine The [HorizontalAlignmentLine] to be used for positioning.
     */
    fun Modifier.alignBy(alignmentLine: HorizontalAlignmentLine): Modifier

    /**
     * Position the element vertically according to the alignment line returned by
     * [alignmentLineBlock].
     *
     * @param alignmentLineBlock a property accessor on [Measured] to read the alignment line for
     * the element's content.
     */
    fun Modifier.alignBy(alignmentLineBlock: (Measured) -> Int?): Modifier

    /**
     * Position this component vertically such that the 'baseline' alignment line of its contents
     * is aligned with other components'.
     */
    fun Modifier.alignByBaseline(): Modifier

    /**
     * Size the element proportional to its [weight] relative to other weighted sibling
     * elements. When [fill] is true, the element will be required to take up the allocated
     * space. When [fill] is false, the element can be smaller than the allocated size.
     *
     * @param weight A value representing how much of the remaining space should be
     * allocated to this element. Must be greater than 0.
     * @param fill Whether the element is forced to fill exactly the space allocated to it.
     */
    fun Modifier.weight(
        @FloatRange(from = 0.0, fromInclusive = false) weight: Float,
        fill: Boolean = true
    ): Modifier
}

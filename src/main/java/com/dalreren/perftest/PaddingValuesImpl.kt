/*
 * Holds four fixed Dp paddings, checked at construction, and maps start and end onto left and
 * right by layout direction. Top and bottom are returned as given. Equality, hashing and text all
 * use the same four fields.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class PaddingValuesImpl constructor(
    private val start: Dp,
    private val top: Dp,
    private val end: Dp,
    private val bottom: Dp
) : PaddingValueProvider {

    init {
        // A NaN padding also fails here, because every comparison with NaN is false.
        if (!((start.value >= 0f) and (top.value >= 0f) and (end.value >= 0f) and (bottom.value >= 0f))) {
            preconditionFailed("Padding must be non-negative")
        }
    }

    override fun calculateBottomPadding(): Dp {
        return bottom
    }

    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp {
        // In Rtl, the left side gets the end padding; for example start 4dp and end 8dp give left
        // 8dp.
        return if (layoutDirection == LayoutDirection.Ltr) start else end
    }

    override fun calculateRightPadding(
        layoutDirection: LayoutDirection
    ): Dp {
        return if (layoutDirection == LayoutDirection.Ltr) end else start
    }

    override fun calculateTopPadding(): Dp {
        return top
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PaddingValuesImpl) return false
        return start == other.start &&
                top == other.top &&
                end == other.end &&
                bottom == other.bottom
    }

    /**
     * Uses the same four fields as equals, so equal instances hash equally.
     */
    override fun hashCode() = (((start.hashCode() * 31 + top.hashCode()) * 31 +
            end.hashCode()) * 31 + bottom.hashCode())

    override fun toString() = "PaddingValues(" +
            "start=$start, " +
            "top=$top, " +
            "end=$end, " +
            "bottom=$bottom)"
}

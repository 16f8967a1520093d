/*
 * Supplies window insets from four constant pixel values that ignore density and layout direction,
 * so left and right stay the same in right-to-left layouts. Equality, hashing and toString compare
 * and print all four sides, so two instances with the same numbers are equal.
 */
package com.dalreren.perftest

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

private class FixedInsets(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : WindowInsets {
    override fun getLeft(density: Density, layoutDirection: LayoutDirection) = left
    override fun getTop(density: Density) = top
    override fun getRight(density: Density, layoutDirection: LayoutDirection) = right
    override fun getBottom(density: Density) = bottom

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedInsets) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    /**
     * Folds the sides with multiplier 31 in the same order as equals; 1, 2, 3, 4 gives
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString() = "Insets(left=$left, top=$top, right=$right, bottom=$bottom)"
}

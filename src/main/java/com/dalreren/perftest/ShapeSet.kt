/*
 * An immutable trio of corner shapes with value equality; by default small and medium round 4.dp
 * and large is square.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.dp

class ShapeSet(
    val small: CornerShape = DpRoundedShape(4.dp),
    val medium: CornerShape = DpRoundedShape(4.dp),
    val large: CornerShape = DpRoundedShape(0.dp)
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeSet) return false
        // Equality defers to each CornerShape's own equals, slot by slot, matching the hashCode
        // fold below.
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        return true
    }

    override fun hashCode(): Int {
        var result = small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads Shapes, not ShapeSet.
        return "Shapes(small=$small, medium=$medium, large=$large)"
    }
}

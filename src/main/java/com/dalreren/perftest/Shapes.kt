/*
 * Holds eight corner shapes for a size scale, each defaulting to a ShapeDefaults value, and
 * compares instances by value. The secondary constructor takes only the five base sizes and fills
 * the three larger variants from ShapeDefaults.
 */
package com.dalreren.perftest

class Shapes(
    val extraSmall: CornerShape = ShapeDefaults.textPrimary,
    val small: CornerShape = ShapeDefaults.textSecondary,
    val medium: CornerShape = ShapeDefaults.textTertiary,
    val large: CornerShape = ShapeDefaults.iconPrimary,
    val extraLarge: CornerShape = ShapeDefaults.surface,
    /**
     * Large shape with increased size
     */
    val largeIncreased: CornerShape = ShapeDefaults.iconSecondary,

    /**
     * ExtraLarge shape with increased size
     */
    val extraLargeIncreased: CornerShape = ShapeDefaults.background,

    /**
     * Extra extra large shape
     */
    val extraExtraLarge: CornerShape = ShapeDefaults.divider
) {

    /**
     * Creates shapes from the five base sizes; the increased and extra extra large shapes use the defaults.
     */
    constructor(
        extraSmall: CornerShape = ShapeDefaults.textPrimary,
        small: CornerShape = ShapeDefaults.textSecondary,
        medium: CornerShape = ShapeDefaults.textTertiary,
        large: CornerShape = ShapeDefaults.iconPrimary,
        extraLarge: CornerShape = ShapeDefaults.surface
    ) : this(
        extraSmall,
        small,
        medium,
        large,
        extraLarge,
        ShapeDefaults.iconSecondary,
        ShapeDefaults.background,
        ShapeDefaults.divider
    )

    /**
     * Two instances are equal only when all eight shapes are pairwise equal by their own equals,
     * so hashCode has to cover the same eight fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false
        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false
        if (largeIncreased != other.largeIncreased) return false
        if (extraLargeIncreased != other.extraLargeIncreased) return false
        if (extraExtraLarge != other.extraExtraLarge) return false
        return true
    }

    /**
     * Combines the eight hashes in declaration order using the multiplier 31. For example, if the
     * first two fields hash to 1 and 2, the result after two steps is 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        result = 31 * result + largeIncreased.hashCode()
        result = 31 * result + extraLargeIncreased.hashCode()
        result = 31 * result + extraExtraLarge.hashCode()
        return result
    }

    /**
     * Lists all eight shapes, placing largeIncreased before extraLarge and using the label
     * extralargeIncreased as written here.
     */
    override fun toString(): String {
        return "Shapes(extraSmall=" + extraSmall + ", small=" + small + ", medium=" + medium +
            ", large=" + large + ", largeIncreased=" + largeIncreased + ", extraLarge=" + extraLarge +
            ", extralargeIncreased=" + extraLargeIncreased + ", extraExtraLarge=" + extraExtraLarge + ")"
    }
}

/*
 * Holds a ripple color and an optional RippleAlpha, compared by value. Both fields must match for
 * equality. The hash combines the color hash with the alpha hash times 31, and a null alpha adds
 * 0.
 */
package com.dalreren.perftest

import androidx.compose.ui.graphics.Color

class RippleConfiguration(
    val color: Color = Color.Unspecified,
    val rippleAlpha: RippleAlpha? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfiguration) return false

        if (color != other.color) return false
        if (rippleAlpha != other.rippleAlpha) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (rippleAlpha?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RippleConfiguration(color=$color, rippleAlpha=$rippleAlpha)"
    }
}

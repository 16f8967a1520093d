/*
 * Mutable builder for image rounding options: a circle flag, per-corner radii, and border color
 * and width; each setter returns the same instance so calls chain.
 */
package com.heytap.store.platform.imageloader

class RoundParams {
    var isRoundAsCircle = false
    /**
     * Stays null until a setCornersRadius overload runs.
     */
    var cornersRadii: FloatArray? = null
    var borderColor = 0
    var borderWidth = 0f

    fun withRoundAsCircle(
        roundAsCircle: Boolean
    ): RoundParams {
        isRoundAsCircle = roundAsCircle
        return this
    }

    fun setCornersRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ): RoundParams {
        // Stored as top-left, top-right, bottom-left, bottom-right, so setCornersRadius(8f) gives
        // [8, 8, 8, 8].
        cornersRadii = floatArrayOf(
            topLeft, topRight,
            bottomLeft, bottomRight
        )
        return this
    }

    fun setCornersRadius(
        radius: Float
    ): RoundParams {
        return setCornersRadius(radius, radius, radius, radius)
    }

    fun withBorderWidth(width: Float): RoundParams {
        borderWidth = width
        return this
    }

    fun withBorderColor(color: Int): RoundParams {
        borderColor = color
        return this
    }

}

package com.dalreren.perftest

import androidx.annotation.FloatRange

/**
 * @param radius The radius of the corners.
 * @param smoothing The smoothing of the corners, in range 0f .. 1f.
 */
class CornerSmoothing(
    @FloatRange(from = 0.0) val radius: Float = 0f,
    @FloatRange(from = 0.0, to = 1.0) val smoothing: Float = 0f
) {
    /**
     * Default has zero radius and zero smoothing, which gives square corners.
     */
    companion object {
        @JvmField
        val Default = CornerSmoothing()
    }
}

/*
 * Estimates how far a fling travels in pixels from its velocity, using the platform scroll
 * friction and the display density.
 */
package com.dalreren.perftest

import android.view.ViewConfiguration
import androidx.compose.ui.unit.Density
import kotlin.math.absoluteValue
import kotlin.math.exp
import kotlin.math.ln

/**
 * Read once when the file is first loaded.
 */
private val scrollFriction = ViewConfiguration.getScrollFriction()

private val decelerationRate = ln(0.78) / ln(0.9)
private val decelerationExponent = decelerationRate - 1

fun getFlingDistance(density: Density, velocity: Float): Float {
    return computeFlingDistance(density, velocity)
}

/**
 * Computes friction × coeff × (v′ / (friction × coeff)) raised to decelerationRate /
 * decelerationExponent; the sign of velocity is dropped, and zero velocity gives zero distance.
 */
private fun computeFlingDistance(density: Density, velocity: Float): Float {
    // 物理系数：重力加速度(in/s²) × 160 × 0.84
    val physicalCoeff = (density.density * 386.0878f * 160f * 0.84f).toDouble()
    val targetVelocity = (velocity.absoluteValue * 0.35f).toDouble()
    return (scrollFriction * physicalCoeff * exp(
        (decelerationRate / decelerationExponent) * ln(targetVelocity / (scrollFriction * physicalCoeff))
    )).toFloat()
}

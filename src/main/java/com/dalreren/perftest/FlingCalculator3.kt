/*
 * Gives fling progress from a spline that is sampled once into SPLINE_POSITION at 101 points.
 * interpolateSpline clamps a normalized time and interpolates linearly between the two
 * neighbouring samples. It returns the distance reached and the local slope, which serves as the
 * velocity coefficient.
 */
package com.dalreren.perftest

import kotlin.math.abs
import kotlin.math.ln

object FlingCalculator3 {
    private const val NB_SAMPLES = 100
    private val SPLINE_POSITION = FloatArray(NB_SAMPLES + 1)
    private val SPLINE_TIME = FloatArray(NB_SAMPLES + 1)

    data class FlingResult(
        val distanceCoefficient: Float,
        val velocityCoefficient: Float
    )

    init {
        // 填充样条曲线的位置表和时间表
        SplineTables.fill(SPLINE_POSITION, SPLINE_TIME, NB_SAMPLES)
    }

    fun computeSplineDeceleration(velocity: Float, friction: Float): Double {
        val INFLEXION = 0.35f
        return ln((INFLEXION * abs(velocity)).toDouble() / friction)
    }

    fun interpolateSpline(time: Float): FlingResult {
        // 将时间限制在 [0, 1] 区间
        val t = CollectionUtils.clamp(time, 0.0f, 1.0f)

        val index = (NB_SAMPLES * t).toInt()

        var distanceCoef = 1.0f
        var velocityCoef = 0.0f

        // t = 1 gives index 100, so the defaults of distance 1 and velocity 0 stand; t = 0.255
        // gives index 25 and interpolates between samples 25 and 26.
        if (index < NB_SAMPLES) {
            val tInf = index.toFloat() / NB_SAMPLES
            val tSup = (index + 1).toFloat() / NB_SAMPLES
            val dInf = SPLINE_POSITION[index]
            val dSup = SPLINE_POSITION[index + 1]
            velocityCoef = (dSup - dInf) / (tSup - tInf)
            distanceCoef = dInf + (t - tInf) * velocityCoef
        }

        return FlingResult(distanceCoef, velocityCoef)
    }
}

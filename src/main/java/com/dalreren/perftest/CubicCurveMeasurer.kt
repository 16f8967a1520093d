package com.dalreren.perftest

/**
 * Defines the requirements for a cubic curve measurer helper which will help us to measure the
 * length of the cubic curve and also find the cut point of that for a given length from the
 * start of the curve.
 *
 */
interface CubicCurveMeasurer {

    /**
     * Computes the length of the given cubic curve.
     *
     * @param cubic Given cubic curve.
     *
     * @return length of the cubic curve.
     */
    fun measureCubic(cubic: Cubic): Float

    /**
     * Finds the cut point on the curve for the given length.
     *
     * @param cubic Given cubic curve.
     * @param length Distance on the curve from the start of it.
     *
     * @return the cut point for given length.
     */
    fun findCubicCutPoint(cubic: Cubic, length: Float): Float
}

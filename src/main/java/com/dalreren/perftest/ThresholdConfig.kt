/*
 * Holds read-only float size, ratio and scale constants, with no logic of its own.
 */
package com.dalreren.perftest

object ThresholdConfig {
    val SIZE_A = 1600f
    val RATIO_A = 0.90f
    val SCALE_A = 1f
    val SIZE_E = 800f
    val RATIO_D = 0.90f
    val SIZE_B = 700f
    val RATIO_B = 1.0f
    val SIZE_C = 3800f
    val RATIO_C = 0.9f

    val SIZE_D = 1400f
    val SCALE_B = 1.0f
    val SIZE_F = 300f

}

/*
 * Helpers for vector motion specs: time conversion and clamping, spring construction, and shared
 * empty or zero values.
 */
package com.dalreren.perftest

object AnimationSpecs {
    private val EMPTY_INTS = IntArray(0)
    private val EMPTY_FLOATS = FloatArray(0)
    private val ZERO_VECTOR = AnimationVectorData(
        IntArray(2),
        FloatArray(2),
        arrayOf(FloatArray(2), FloatArray(2)),
    )

    /**
     * Converts milliseconds to nanoseconds for getValueFromNanos; for example, 16 ms becomes
     * 16,000,000 ns.
     */
    @JvmStatic
    fun <V : MotionVector> VectorMotionSpec<V>.getValueAtMillis(
        playTimeMillis: Long,
        start: V,
        end: V,
        startVelocity: V,
    ): V {
        return this.getValueFromNanos(playTimeMillis * 1_000_000, start, end, startVelocity)
    }

    /**
     * Subtracts the delay, then clamps into [0, durationMillis]. With a delay of 100 and a
     * duration of 300, a play time of 50 gives 0 and a play time of 500 gives 300.
     */
    @JvmStatic
    fun TimedVectorSpec<*>.clampPlayTime(playTime: Long): Long {
        val playTime = playTime - this.delayMillis
        val duration = this.durationMillis
        return playTime.coerceAtLeast(0).coerceAtMost(duration.toLong())
    }

    /**
     * With a threshold, each dimension gets its own SpringComponent built from that dimension's
     * threshold value. Without one, every index returns a single shared component created without
     * a threshold.
     */
    private fun <V : MotionVector> createSpringSpecs(
        visibilityThreshold: V?,
        dampingRatio: Float,
        stiffness: Float,
    ): VectorSpringSpec {
        return (
            visibilityThreshold?.let { threshold ->
                object : VectorSpringSpec {
                    private val springs: Array<SpringComponent> = Array(threshold.getSize()) {
                        SpringComponent(dampingRatio, stiffness, threshold.get(it))
                    }

                    override fun get(index: Int): SpringComponent {
                        return springs[index]
                    }
                }
            }
                ?: object : VectorSpringSpec {
                    private val spring: SpringComponent = SpringComponent(dampingRatio, stiffness)

                    override fun get(index: Int): SpringComponent {
                        return spring
                    }
                }
            )
    }


    @JvmStatic
    fun springSpec(
        visibilityThreshold: MotionVector?,
        dampingRatio: Float,
        stiffness: Float,
    ): VectorSpringSpec {
        return createSpringSpecs(visibilityThreshold, dampingRatio, stiffness)
    }


    /**
     * These return the shared instances, not copies, so every caller gets the same arrays.
     */
    @JvmStatic
    fun getZeroVector(): AnimationVectorData {
        return ZERO_VECTOR
    }

    @JvmStatic
    fun getEmptyFloats(): FloatArray {
        return EMPTY_FLOATS
    }

    @JvmStatic
    fun getEmptyInts(): IntArray {
        return EMPTY_INTS
    }
}

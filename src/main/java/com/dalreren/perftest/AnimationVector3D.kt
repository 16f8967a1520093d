/*
 * Holds three mutable floats addressed by index 0 to 2 as a fixed-size vector that compares by
 * value.
 */
package com.dalreren.perftest

class AnimationVector3D(
    private var v1: Float,
    private var v2: Float,
    private var v3: Float
) : AnimationVector() {
    override val size: Int = 3

    /**
     * An index outside 0 to 2 reads as 0f instead of throwing.
     */
    override fun get(index: Int): Float {
        return when (index) {
            0 -> v1
            1 -> v2
            2 -> v3
            else -> 0.0f
        }
    }

    override fun reset() {
        v1 = 0.0f
        v2 = 0.0f
        v3 = 0.0f
    }

    /**
     * An index outside 0 to 2 is silently ignored, so no field changes.
     */
    override fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
            2 -> v3 = value
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is AnimationVector3D && other.v1 == v1 && other.v2 == v2 && other.v3 == v3
    }

    /**
     * Returns a fresh zero vector and leaves this one untouched.
     */
    override fun newVector(): AnimationVector3D {
        return AnimationVector3D(0.0f, 0.0f, 0.0f)
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, with -0f hashed as 0f, so equal vectors always
        // share a hash.
        return (((if (v1 == 0f) 0f else v1).hashCode() * 31) + (if (v2 == 0f) 0f else v2).hashCode()) * 31 +
            (if (v3 == 0f) 0f else v3).hashCode()
    }

    override fun toString(): String {
        return "AnimationVector3D: v1 = $v1, v2 = $v2, v3 = $v3"
    }
}

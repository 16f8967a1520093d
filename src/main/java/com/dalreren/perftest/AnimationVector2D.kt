package com.dalreren.perftest

/**
 * An implementation of [AnimationVector] that holds two floating point values.
 *
 * @property v1 The value of the first dimension
 * @property v2 The value of the second dimension
 *
 * @see AnimationVector
 */
class AnimationVector2D(v1: Float, v2: Float) :
    AnimationVector() {

    /**
     * Setters are private, so outside code changes values only through set or reset.
     */
    var v1: Float = v1
        private set

    var v2: Float = v2
        private set

    override val size: Int
        get() = 2

    /**
     * Indexes other than 0 and 1 read as 0f instead of failing.
     */
    override operator fun get(index: Int): Float {
        return when (index) {
            0 -> v1
            1 -> v2
            else -> 0f
        }
    }

    /**
     * Writes to indexes other than 0 and 1 are ignored.
     */
    override fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
        }
    }

    override fun reset() {
        v1 = 0f
        v2 = 0f
    }

    override fun newVector(): AnimationVector2D = AnimationVector2D(0.0f, 0.0f)

    /**
     * Float equality here treats 0f and -0f as equal; hashCode maps -0f to 0f so hashing and
     * equality agree for those values.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AnimationVector2D) return false
        return other.v1 == v1 && other.v2 == v2
    }

    /**
     * Standard 31-based combine; for v1 = 0f, v2 = 0f the result is 0.
     */
    override fun hashCode(): Int {
        var result = (if (v1 == 0f) 0f else v1).hashCode()
        result = 31 * result + (if (v2 == 0f) 0f else v2).hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimationVector2D: v1 = $v1, v2 = $v2"
    }
}

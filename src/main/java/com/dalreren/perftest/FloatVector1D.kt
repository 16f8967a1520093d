/*
 * Single-component animation vector holding one Float; index 0 is the only live slot, reads
 * elsewhere return 0f and writes elsewhere are ignored.
 */
package com.dalreren.perftest

internal class FloatVector1D(initVal: Float) : AnimationVector() {
    private val dimensions: Int = 1
    var value: Float = initVal
        private set

    override val size: Int
        get() = dimensions

    override fun toString(): String {
        return "AnimationVector1D: value = $value"
    }

    override fun reset() {
        value = 0f
    }

    /**
     * Get vector component at [index] position.
     */
    override operator fun get(index: Int) = if (index == 0) value else 0f

    /**
     * Set vector component at [index] position.
     */
    override fun set(index: Int, value: Float) {
        if (index == 0) this.value = value
    }

    /**
     * A new vector always starts at 0f.
     */
    override fun newVector(): FloatVector1D = FloatVector1D(0f)

    /**
     * Equality and hashCode depend only on value, so two instances at the same value compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FloatVector1D) {
            other.value == value
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}

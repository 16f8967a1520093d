/*
 * Wraps one nullable value with value-based equality: instances are equal when their values are
 * equal, and a null value hashes to 0.
 */
package com.dalreren.perftest

class ConstantValue2(
    private val value: Any?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConstantValue2) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "KmConstantValue(value=$value)"
    }
}

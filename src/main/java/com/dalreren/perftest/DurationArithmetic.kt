/*
 * Adds durations to time-mark readings and subtracts readings, all held as raw Long values,
 * saturating instead of wrapping on overflow. Long.MAX_VALUE and Long.MIN_VALUE act as infinite
 * marks, found by the ((x - 1) or 1) == Long.MAX_VALUE test, which holds for exactly those two
 * values. plusDuration converts the duration to the mark's unit through LongDuration and hands
 * saturated conversions to plusLargeDuration. minusMark and differenceOfMarks settle infinite
 * operands first and then defer to differenceOf.
 */
package com.dalreren.perftest

import kotlin.time.DurationUnit

/**
 * Keeps the infinite current value, and throws only when the duration itself is infinite and its
 * converted delta has the opposite sign, e.g. current = Long.MAX_VALUE plus a negative infinite
 * duration.
 */
private fun addInfiniteChecked(current: Long, durationNs: Long, deltaNs: Long): Long =
    if (!LongDuration.isInfinite(durationNs) || (current xor deltaNs) >= 0) current else {
        throw IllegalArgumentException("Summing infinities of different signs")
    }

private fun infiniteOf(durationNs: Long): Long {
    return if (durationNs < 0) LongDuration.negativeInfinite() else LongDuration.infinite()
}

public fun plusDuration(value: Long, unit: DurationUnit, duration: Long): Long {
    val durationInUnit = LongDuration.toLong(duration, unit)
    if (((value - 1) or 1) == Long.MAX_VALUE) return addInfiniteChecked(value, duration, durationInUnit)
    if (((durationInUnit - 1) or 1) == Long.MAX_VALUE) return plusLargeDuration(value, unit, duration)
    // Overflow happened when value and delta share a sign that the result lacks, e.g.
    // Long.MAX_VALUE - 10 plus 20 wraps negative, so Long.MAX_VALUE is returned.
    val result = value + durationInUnit
    // Return Long.MAX_VALUE or MIN_VALUE on overflow
    return if (((value xor result) and (durationInUnit xor result)) < 0) {
        if (value < 0) Long.MIN_VALUE else Long.MAX_VALUE
    } else {
        result
    }
}

/**
 * Adds the duration in two halves so each half converts without saturating; if even the half
 * saturates, that saturated half is returned.
 */
private fun plusLargeDuration(value: Long, unit: DurationUnit, duration: Long): Long {
    val halfDuration = LongDuration.div(duration, 2)
    val halfDurationInUnit = LongDuration.toLong(halfDuration, unit)
    if (((1 or (halfDurationInUnit - 1)) == Long.MAX_VALUE)) return halfDurationInUnit
    val value1 = plusDuration(value, unit, halfDuration)
    return plusDuration(value1, unit, LongDuration.minus(duration, halfDuration))
}

public fun minusMark(valueNs: Long, origin: Long, unit: DurationUnit): Long {
    if (((1 or (origin - 1))) == Long.MAX_VALUE) {
        // `origin` is infinite
        return LongDuration.unaryMinus(infiniteOf(origin))
    } else {
        return differenceOf(valueNs, origin, unit)
    }
}

private fun differenceOf(value1: Long, value2: Long, unit: DurationUnit): Long {
    val diff = value1 - value2
    // The subtraction overflowed when the operands differ in sign and diff's sign differs from
    // value1's.
    return if (((diff xor value1) and (diff xor value2).inv()) < 0) {
        // diff has overflowed
        if (unit < DurationUnit.MILLISECONDS) {
            // try to convert both values into individual milliseconds and diff them
            val valueInMs = convertDurationUnit(1, DurationUnit.MILLISECONDS, unit)
            // valueInMs is the number of units per millisecond; diffing whole milliseconds and
            // remainders separately keeps both partial results in range.
            val diff1 = value1 / valueInMs - value2 / valueInMs
            val diff2 = value1 % valueInMs - value2 % valueInMs
            LongDuration.plus(toDuration(diff1, DurationUnit.MILLISECONDS), toDuration(diff2, unit))
        } else {
            // The wrapped diff has the wrong sign, so negating its infinity gives the true
            // direction, e.g. a large positive value1 minus a very negative value2 wraps negative
            // and yields positive infinity.
            LongDuration.unaryMinus(infiniteOf(diff))
        }
    } else toDuration(diff, unit)
}

public fun differenceOfMarks(origin1: Long, origin2: Long, unit: DurationUnit): Long {
    if (((origin2 - 1) or 1) == Long.MAX_VALUE) {
        // `origin2` is infinite
        return when {
            // Equal infinities cancel to zero; any other case is infinite with the sign opposite
            // to origin2's.
            origin1 == origin2 -> LongDuration.zero()
            else -> LongDuration.unaryMinus(infiniteOf(origin2))
        }
    }
    if (((1 or (origin1 - 1))) == Long.MAX_VALUE) {
        // `origin2` is finite but `origin1` is infinite
        return infiniteOf(origin1)
    }
    return differenceOf(origin1, origin2, unit)
}

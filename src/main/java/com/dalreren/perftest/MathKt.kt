package com.dalreren.perftest

/**
 * Returns the sign of this Int number.
 *
 * The sign function returns:
 * ```
 * -1 if this number is < 0
 *  0 if this number is 0
 *  1 if this number is > 0
 * ```
 *
 * @see java.lang.Integer.signum
 */
inline fun Int.sign(): Int = Integer.signum(this)

/**
 * Returns the sign of this Long number.
 *
 * The sign function returns:
 * ```
 * -1 if this number is < 0
 *  0 if this number is 0
 *  1 if this number is > 0
 * ```
 *
 * @see java.lang.Long.signum
 */
inline fun Long.sign(): Int = java.lang.Long.signum(this)

/**
 * Rounds this value to the nearest Int number using HALF_UP rounding.
 * Values outside the Int range are clamped to [Integer.MAX_VALUE] or [Integer.MIN_VALUE].
 *
 * @throws IllegalArgumentException when this value is NaN
 * @see java.lang.Math.round
 */
inline fun Double.roundToInt(): Int {
    // NaN has no integer value, and Math.round(NaN) would quietly return 0.
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Clamping happens before conversion because toInt() on an out-of-range Long wraps. For
    // example, Math.round(3e9) is 3000000000L, which would become -1294967296.
    if (this > Integer.MAX_VALUE) return Integer.MAX_VALUE
    if (this < Integer.MIN_VALUE) return Integer.MIN_VALUE
    return Math.round(this).toInt()
}

/**
 * Rounds this value to the nearest Int number using HALF_UP rounding.
 *
 * @see java.lang.Math.round
 */
inline fun Float.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round(Float) already returns an Int that saturates at the Int bounds, so no clamp is
    // needed.
    return Math.round(this)
}

/**
 * Rounds this value to the nearest Long number using HALF_UP rounding.
 *
 * @see java.lang.Math.round
 */
inline fun Double.roundToLong(): Long {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round(Double) saturates at Long.MIN_VALUE and Long.MAX_VALUE.
    return Math.round(this)
}

/** Rounds this value to the nearest Long number using HALF_UP rounding.
 *
 * @see java.lang.Math.round
 */
inline fun Float.roundToLong(): Long = toDouble().roundToLong()

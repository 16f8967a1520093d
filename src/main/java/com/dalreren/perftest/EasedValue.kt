package com.dalreren.perftest

/**
 * A single keyframe value and the [Easing] used to interpolate to it.
 *
 * @param value The value of this keyframe
 * @param easing The [Easing] function used to interpolate to this value
 */
sealed class EasedValue<T>(
    val value: T,
    var easing: Easing?
)

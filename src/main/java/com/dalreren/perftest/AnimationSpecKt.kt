/*
 * Builds a target-based animation from plain values, converting the starting velocity to the
 * animation's vector type, and reports any animation's length in milliseconds.
 */
package com.dalreren.perftest

fun <T, V : AnimationVector> createAnimation(
    animationSpec: AnimationSpec<T>,
    typeConverter: TwoWayConverter<T, V>,
    initialValue: T,
    targetValue: T,
    initialVelocity: T,
): TargetBasedAnimation<T, V> =
    TargetBasedAnimation(
        animationSpec,
        typeConverter,
        initialValue,
        targetValue,
        typeConverter.convertToVector(initialVelocity)
    )

val Animation<*, *>.durationMillis: Long get() = durationNanos / MillisToNanos

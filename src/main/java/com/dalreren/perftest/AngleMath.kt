/*
 * Float helpers for 2D geometry on Offset values: ternary search for a minimum, interpolation,
 * vector length and normalising, converting between angles and unit vectors, and polar placement
 * around a center that defaults to the origin.
 */
package com.dalreren.perftest

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

private val origin: Offset = Offset(0f, 0f)

/**
 * Ternary search for the minimum of [f] between [v0] and [v1].
 */
fun ternarySearchMin(
    v0: Float,
    v1: Float,
    tolerance: Float,
    f: FloatFunction,
): Float {
    // Each pass keeps the two-thirds of [l, r] whose end point gave the smaller value, so this
    // finds the minimum only when f has a single dip on the range; for l=0 and r=3, the probes are
    // m1=1 and m2=2.
    var l = v0
    var r = v1

    while (r - l > tolerance) {
        val m1 = (l * 2 + r) / 3
        val f1 = f.invoke(m1)

        val m2 = (r * 2 + l) / 3
        val f2 = f.invoke(m2)

        if (f1 < f2) r = m2
        else l = m1
    }

    return (l + r) / 2
}

fun lerp(start: Float, stop: Float, fraction: Float): Float =
    (1 - fraction) * start + fraction * stop

fun square(x: Float): Float = x * x


val pi: Float = kotlin.math.PI.toFloat() /* = 3.1415927 */

val twoPi: Float = (kotlin.math.PI * 2).toFloat()

fun distance(x: Float, y: Float): Float =
    sqrt(x * x + y * y)
fun normalize(x: Float, y: Float): Offset {
    val d = distance(x, y)
    // A zero vector has no direction, so it fails with IllegalArgumentException instead of
    // dividing by zero.
    require(d > 0) {"Required distance greater than zero"}
    return Offset(x / d, y / d)
}
fun fromAngle(angleRadians: Float): Offset =
    Offset(cos(angleRadians.toDouble()).toFloat(), sin(angleRadians.toDouble()).toFloat())
/**
 * This moves a negative remainder into [0, mod): for -1 mod 3 it computes (-1 % 3 + 3) % 3 = 2.
 */
fun positiveMod(num: Float, mod: Float): Float =
    (num % mod + mod) % mod
fun lengthSquared(x: Float, y: Float): Float = x * x + y * y
fun Offset.rotate90(): Offset =
    Offset(-y, x)
/**
 * atan2 gives a value in (-pi, pi], and adding twoPi then taking % twoPi maps it into [0, twoPi);
 * for (0, -1), -pi/2 becomes 3pi/2.
 */
fun angleOf(x: Float, y: Float): Float = (atan2(y, x) + twoPi) % twoPi

fun polarOffset(radius: Float, angleRadians: Float, center: Offset = origin): Offset =
    fromAngle(angleRadians) * radius + center

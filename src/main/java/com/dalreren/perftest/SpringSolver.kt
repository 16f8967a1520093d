/*
 * Estimates how long a unit-mass spring takes to stay within delta of rest, and returns
 * milliseconds. The Float overload short-circuits zero damping, then the Double overload derives
 * the characteristic roots. computeSettleTimeMillis mirrors the motion to a positive start, picks
 * a solver by damping ratio, and converts seconds to milliseconds. The overdamped and critical
 * solvers check whether the motion dips below −delta and then refine a crossing time by Newton's
 * method. The underdamped solver uses the decay envelope.
 */
package com.dalreren.perftest

import androidx.annotation.RestrictTo
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

@RestrictTo(RestrictTo.Scope.LIBRARY)
public fun getSettlingDuration(
    stiffness: Double,
    dampingRatio: Double,
    initialVelocity: Double,
    initialDisplacement: Double,
    delta: Double
): Long {
    // The roots of r² + chi·r + k = 0 are (−chi ± √discr)/2. For k=100 and ζ=0.5: chi=10 and
    // discr=−300, so the complex roots have real part −5 and imaginary part ≈8.66.
    val chi = dampingRatio * 2.0 * sqrt(stiffness)
    val discr = chi * chi - 4.0 * stiffness
    val hasComplex = discr < 0.0
    val r1Real = if (hasComplex) 0.0 else sqrt(discr)
    val r1Imag = if (hasComplex) sqrt (abs (discr)) else 0.0
    val r1RealScaled = 0.5 * (-chi + r1Real)
    val r1ImagScaled = 0.5 * r1Imag
    val r2RealScaled = 0.5 * (-chi - r1Real)
    return computeSettleTimeMillis(
        r1RealScaled,
        r1ImagScaled,
        r2RealScaled,
        dampingRatio,
        initialVelocity,
        initialDisplacement,
        delta
    )
}

@RestrictTo(RestrictTo.Scope.LIBRARY)
public fun getSettlingDuration(
    stiffness: Float,
    dampingRatio: Float,
    initialVelocity: Float,
    initialDisplacement: Float,
    delta: Float
): Long {
    // Without damping the spring never settles, so a capped duration is returned.
    return if (dampingRatio == 0f) 9223372036854L else getSettlingDuration(
        stiffness.toDouble(),
        dampingRatio.toDouble(),
        initialVelocity.toDouble(),
        initialDisplacement.toDouble(),
        delta.toDouble()
    )
}

// --- Critically damped: x(t) = (x0 + c2·t)·e^(r·t), c2 = v0 - r·x0
private fun solveCriticallyDamped(r: Double, x0: Double, v0: Double, epsilon: Double): Double {
    val rx0 = r * x0
    val c2 = v0 - rx0

    // --- Initial guess from each term alone, choosing the later crossing
    var gt = ln(abs(epsilon / x0)) / r
    // Six fixed-point passes approximate r·t where c2·t·e^(rt) equals epsilon.
    val gtInitialNorm = ln(abs(epsilon / c2))
    var normGt = gtInitialNorm
    repeat(6) {
        normGt = gtInitialNorm - ln(abs(normGt / r))
    }
    val newtonGt = normGt / r
    // A non-finite guess, such as from x0 = 0, is replaced by the other guess.
    if (!gt.isFinite()) {
        gt = newtonGt
    } else if (newtonGt.isFinite()) {
        gt = max(gt, newtonGt)
    }

    // --- Time of the extremum and the position there
    val tVertex = -(rx0 + c2) / (r * c2)
    val rtVertex = r * tVertex
    val vertexValue = exp(rtVertex) * x0 + c2 * tVertex * exp(rtVertex)

    var threshold = epsilon
    // Newton solves x(t) + threshold = 0, so a threshold of −epsilon targets the crossing of
    // +epsilon. If the dip never reaches −epsilon, +epsilon is the target. Otherwise Newton starts
    // from the inflection point and finds where the motion rises back through −epsilon.
    if (tVertex.isNaN() || tVertex <= 0.0) {
        threshold = -epsilon
    } else if (-vertexValue < epsilon) {
        if (c2 < 0.0 && x0 > 0.0) {
            gt = 0.0
        }
        threshold = -epsilon
    } else {
        gt = -(2.0 / r) - x0 / c2
    }

    // --- Newton's method
    var errGt = Double.MAX_VALUE
    var iterations = 0
    // Iteration stops when a step is under 1 ms or after 100 iterations, and returns the last
    // estimate.
    while (errGt > 1.0e-3 && iterations < 100) {
        iterations++
        val rt = r * gt
        val nextGt = gt - ((x0 + c2 * gt) * exp(rt) + threshold) /
            (((1 + rt) * c2 + rx0) * exp(rt))
        errGt = abs(gt - nextGt)
        gt = nextGt
    }
    return gt
}

// --- Overdamped: x(t) = A·e^(g1·t) + B·e^(g2·t)
private fun solveOverdampedTime(g1: Double, g2: Double, y0: Double, v0: Double, epsilon: Double): Double {
    // A + B = y0
    // A g1 + B g2 = v0
    val den = g1 - g2
    // These values come from solving A + B = y0 together with A·g1 + B·g2 = v0.
    val B = (g1 * y0 - v0) / den
    val A = y0 - B

    // Rough guess from each term alone, choosing the later crossing
    var t = ln(abs(epsilon / A)) / g1
    val td2 = ln(abs(epsilon / B)) / g2
    if (!t.isFinite()) {
        t = td2
    } else if (td2.isFinite()) {
        t = max(t, td2)
    }

    fun positionAt(tt: Double): Double = A * exp(g1 * tt) + B * exp(g2 * tt)

    // Time of the extremum
    val aG1 = A * g1
    // A log of a negative ratio gives NaN, which means the motion has no extremum.
    val tExtremum = ln(aG1 / (-B * g2)) / (g2 - g1)

    var threshold = epsilon
    if (tExtremum.isNaN() || tExtremum <= 0.0) {
        threshold = -epsilon
    } else if (-positionAt(tExtremum) < epsilon) {
        if (B > 0.0 && A < 0.0) {
            t = 0.0
        }
        threshold = -epsilon
    } else {
        // This is the inflection point, where A·g1²·e^(g1·t) + B·g2²·e^(g2·t) = 0.
        t = ln(-(B * g2 * g2) / (aG1 * g1)) / den
    }

    // Newton refine
    val bG2 = B * g2
    // A near-zero slope would blow up the Newton step, so the guess is returned unrefined.
    if (abs(exp(g1 * t) * aG1 + exp(g2 * t) * bG2) < 1e-4) return t
    var errOd = Double.MAX_VALUE
    var iterations = 0
    while (errOd > 1.0e-3 && iterations < 100) {
        iterations++
        val g1t = g1 * t
        val g2t = g2 * t
        val next = t - (exp(g1t) * A + exp(g2t) * B + threshold) / (exp(g1t) * aG1 + exp(g2t) * bG2)
        errOd = abs(t - next)
        t = next
    }
    return t
}

private fun solveUnderdampedTime(
    r1Real: Double,
    r1Imag: Double,
    initialDisplacement: Double,
    initialVelocity: Double,
    minVisibleChange: Double
): Double {
    val x0 = initialDisplacement
    // e^(rt)·(Cx·cos(wt) + Cy·sin(wt)) = f(t)
    // Cx = x0
    // w*Cy + r*Cx = initialVelocity
    val cVel = (initialVelocity - r1Real * x0) / r1Imag

    // c·e^(r·t) bounds the oscillation. For k=100, ζ=0.5, x0=1, v0=0 and delta=0.01: cVel≈0.577
    // and c≈1.155, so t = ln(0.00866)/−5 ≈ 0.950 s.
    val c = sqrt(x0 * x0 + cVel * cVel)
    return ln(minVisibleChange / c) / r1Real
}


private fun computeSettleTimeMillis(
    r1Real: Double,
    r1Imag: Double,
    r2Real: Double,
    dampingRatio: Double,
    initialVelocity: Double,
    initialDisplacement: Double,
    minVisibleChange: Double,
): Long {
    // A spring already at rest settles immediately.
    if (initialDisplacement == 0.0 && initialVelocity == 0.0) {
        return 0
    }

    // Mirror the motion so that the displacement is positive
    val finalVelocity = if (initialDisplacement < 0.0) -initialVelocity else initialVelocity

    // Flipping both signs mirrors the motion, so every solver can assume x0 ≥ 0.
    val x0 = abs(initialDisplacement)

    // A damping ratio of exactly 1 takes the critically damped branch.
    val seconds = when {
        dampingRatio > 1 -> solveOverdampedTime(
            r1Real,
            r2Real,
            x0,
            finalVelocity,
            minVisibleChange
        )
        dampingRatio < 1 -> solveUnderdampedTime(
            r1Real,
            r1Imag,
            x0,
            finalVelocity,
            minVisibleChange
        )
        else -> solveCriticallyDamped(r1Real, x0, finalVelocity, minVisibleChange)
    }

    // toLong truncates toward zero, so 0.9498 s becomes 949 ms, and NaN becomes 0.
    return (seconds * 1000.0).toLong()
}

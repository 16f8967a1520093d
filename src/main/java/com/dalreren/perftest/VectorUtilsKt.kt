/*
 * Small factories for 1D to 4D animation vectors, plus generic copying. Both copy helpers go
 * component by component through index access over size, and new instances come from newVector
 * cast back to T.
 */
package com.dalreren.perftest

@Suppress("NOTHING_TO_INLINE")
internal inline fun createVector1D(value: Float) = FloatVector1D(value)

@Suppress("NOTHING_TO_INLINE")
internal inline fun createVector2D(v1: Float, v2: Float) = AnimationVector2D(v1, v2)

@Suppress("NOTHING_TO_INLINE")
internal inline fun createVector3D(v1: Float, v2: Float, v3: Float) =
    AnimationVector3D(v1, v2, v3)

@Suppress("NOTHING_TO_INLINE")
internal inline fun createVector4D(v1: Float, v2: Float, v3: Float, v4: Float) =
    AnimationVector4D(v1, v2, v3, v4)

@Suppress("MemberVisibilityCanBePrivate")
@PublishedApi
internal fun <T : AnimationVector> T.copyVector(): T = newVectorInstance().also {
    for (i in 0 until it.size) {
        it[i] = this[i]
    }
}

@Suppress("MemberVisibilityCanBePrivate")
@PublishedApi
internal fun <T : AnimationVector> T.copyValuesFrom(source: T) {
    // Iteration uses this vector's size, so source must have at least as many components.
    for (i in 0 until size) {
        this[i] = source[i]
    }
}

/**
 * Returns a new instance of [T] created by [AnimationVector.newVector].
 */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun <T : AnimationVector> T.newVectorInstance(): T {
    // The unchecked cast assumes newVector returns the same concrete type as the receiver.
    return newVector() as T
}

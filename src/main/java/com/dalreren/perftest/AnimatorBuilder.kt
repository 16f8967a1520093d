/*
 * Keeps a duration defaulting to 300 and a delay defaulting to 0, both with private setters and
 * annotated as non-negative, for a sealed family of animation builders.
 */
package com.dalreren.perftest

import androidx.annotation.IntRange

sealed class AnimatorBuilder<T : Any?, E : Animation<T>> {
    @get:IntRange(from = 0)
    var duration: Int = 300
        private set
    @get:IntRange(from = 0)
    var delay: Int = 0
        private set

    val animations = AnimationFactory.create<T, E>()

    fun setDuration(@IntRange(from = 0) value: Int) {
        duration = value
    }

    /**
     * Usable only inside a builder's scope; it sets the easing and returns the same animation so
     * calls can be chained.
     */
    fun E.applyEasing(easing: Easing): E = apply {
        this.easing = easing
    }
}

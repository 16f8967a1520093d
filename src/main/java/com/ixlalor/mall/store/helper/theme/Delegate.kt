/*
 * Caches one value per theme mode: subclasses supply the builders, and each getter returns a value
 * created on its first call and reused afterwards.
 */
package com.ixlalor.mall.store.helper.theme

import android.animation.ArgbEvaluator
import com.dalreren.perftest.ThemeEvaluator

abstract class Delegate<T> : ThemeEvaluator<T> {
    private val cachedDefaultValue by lazy { createDefaultValue() }

    private val cachedLightValue by lazy { createDefaultValue() }

    private val cachedDarkValue by lazy { createDarkValue() }

    abstract fun createDefaultValue(): T

    abstract fun createDarkValue(): T

    open fun getDarkValue(): T {
        return cachedDarkValue
    }

    open fun getDefaultValue(): T {
        return cachedDefaultValue
    }

    open fun getLightValue(): T {
        return cachedLightValue
    }

    /**
     * ArgbEvaluator interpolates packed ARGB colour ints channel by channel.
     */
    override val evaluator by lazy { ArgbEvaluator() }
}

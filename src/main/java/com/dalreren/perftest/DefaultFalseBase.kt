/*
 * Feature switch whose default state comes from isDefaultEnabled, false unless a subclass
 * overrides it.
 */
package com.dalreren.perftest

/**
 * 默认关闭的feature
 */
abstract class DefaultFalseBase : FeatureSwitch() {
    override fun defaultState(): Boolean {
        return isDefaultEnabled()
    }

    open fun isDefaultEnabled(): Boolean = false
}

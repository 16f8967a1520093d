/*
 * Declares one generic lookup that returns the current value held for a given CompositionLocal.
 */
package com.dalreren.perftest

interface CurrentValueProvider {
    fun <T> getCurrentValue(currentValue: CompositionLocal<T>): T
}

/*
 * Passes an Int to the Compose runtime's q0.a and returns the result typed as ScreenSpec.
 */
package com.dalreren.perftest

internal object IntStateFactory {
    fun createIntState(value: Int): ScreenSpec = androidx.compose.runtime.q0.a(value)
}

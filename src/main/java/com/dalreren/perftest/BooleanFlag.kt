/*
 * Wraps an AtomicBoolean so one on/off flag can be read and set across threads.
 */
package com.dalreren.perftest

import java.util.concurrent.atomic.AtomicBoolean

class BooleanFlag(initialValue: Boolean) {
    private val enabled = AtomicBoolean(initialValue)

    val isEnabled: Boolean
        get() = enabled.get()

    fun set(value: Boolean) {
        enabled.set(value)
    }
}

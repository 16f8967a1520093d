package com.dalreren.perftest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

/**
 * Wraps a [MutableState] of [Unit] that notifies its readers on every write.
 */
@JvmInline
value class UnitState(
    private val state: MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())
) {
    /**
     * Reading subscribes the caller; with neverEqualPolicy every write of Unit notifies readers.
     */
    fun readState() {
        state.value
    }

    fun writeState() {
        state.value = Unit
    }
}

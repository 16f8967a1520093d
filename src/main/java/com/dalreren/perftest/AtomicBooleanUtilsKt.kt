package com.dalreren.perftest

import androidx.compose.runtime.internal.AtomicInt

/** Uses the given [AtomicInt] as a boolean flag holder. */
internal fun wrapAtomicBoolean(wrapped: AtomicInt): AtomicInt = wrapped

/**
 * The flag is stored as 1 for true and 0 for false, which every helper below relies on.
 */
internal fun createAtomicBoolean(value: Boolean): AtomicInt = wrapAtomicBoolean(AtomicInt(if (value) 1 else 0))

/** Reads the flag, stored as 1 for true and 0 for false. */
internal fun AtomicInt.getBooleanValue(): Boolean = get() != 0

/**
 * Atomically sets the flag to [newValue] only if it is currently true.
 */
internal fun AtomicInt.compareAndSetBooleanValue(newValue: Boolean): Boolean =
    compareAndSet(1, if (newValue) 1 else 0)

/** Stores the flag as 1 for true and 0 for false. */
internal fun AtomicInt.setBooleanValue(value: Boolean): Unit = set(if (value) 1 else 0)

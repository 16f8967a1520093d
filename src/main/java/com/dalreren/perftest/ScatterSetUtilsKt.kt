package com.dalreren.perftest

import androidx.collection.ScatterSet
import androidx.compose.runtime.collection.ScatterSetWrapper

/**
 * Wraps the given [ScatterSet] in a read-only [Set] without copying it.
 */
internal fun <T> ScatterSet<T>.asSet(): Set<T> = ScatterSetWrapper(this)

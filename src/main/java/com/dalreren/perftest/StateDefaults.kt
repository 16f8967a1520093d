package com.dalreren.perftest

/**
 * CompositionLocal that yields a new ShapeSet() wherever no value is provided.
 */
val defaultState = compositionLocalOf { ShapeSet() }

package com.dalreren.perftest

/**
 * Creates a float state object holding [value].
 *
 * @param value value of the state object
 */
fun floatToState(value: Float) =  androidx.compose.runtime.p0.a(value)

/*
 * Shares one zero-length Continuation<Unit> array, exposed to Java as a static field of
 * EmptyCallbacks.
 */
@file:JvmName("EmptyCallbacks")

package com.dalreren.perftest

import kotlin.coroutines.Continuation

@JvmField
internal val emptyCallbacks: Array<Continuation<Unit>> = emptyArray()

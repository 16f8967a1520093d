package com.dalreren.perftest

// Returns the given continuation unchanged.
public fun <T> asContinuation(completion: Continuation<T>): Continuation<T> =
    completion

// No-op hook taking a continuation frame.
public fun assertFrameResumed(frame: Continuation<*>) {
}

// No-op hook taking a continuation frame.
public fun assertFrameCreated(frame: Continuation<*>) {
}

/*
 * Creates a ThreadGuard bound to whichever thread calls createThreadGuard.
 */
package com.dalreren.perftest

fun createThreadGuard(): ThreadGuard {
    return ThreadWrapper(Thread.currentThread())
}

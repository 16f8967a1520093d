/*
 * Singleton ClockSource reading System.nanoTime, whose values only mean anything as differences.
 */
package com.dalreren.perftest

object NanoClock : ClockSource() {
    final override fun currentNanos(): Long {
        return System.nanoTime()
    }
}

package com.dalreren.perftest

/**
 * The wall-clock time, in milliseconds, that the program's events carry.
 */
object TimeProvider {
    @JvmStatic
    fun current(): Long = System.currentTimeMillis()
}

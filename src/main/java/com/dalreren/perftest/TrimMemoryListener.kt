/*
 * Registers and unregisters consumers that receive trim-memory levels, possibly null.
 */
package com.dalreren.perftest

interface TrimMemoryListener {
    fun addOnTrimMemoryListener(listener: ValueConsumer2<Int?>)

    fun removeOnTrimMemoryListener(listener: ValueConsumer2<Int?>)
}

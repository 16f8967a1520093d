/*
 * Receives values through a suspending emit. Being contravariant, collectors of a supertype also
 * fit.
 */
package com.dalreren.perftest

public interface ValueCollector<in T> {

    public suspend fun emit(value: T)
}

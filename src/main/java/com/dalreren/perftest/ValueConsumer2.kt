/*
 * Single-method callback that receives one value of type T.
 */
package com.dalreren.perftest

interface ValueConsumer2<T> {
    fun accept(value: T)
}

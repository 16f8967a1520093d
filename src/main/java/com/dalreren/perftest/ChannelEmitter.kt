/*
 * Adapts a SendChannel to ValueCollector, and emit suspends whenever send suspends.
 */
package com.dalreren.perftest

import kotlinx.coroutines.channels.SendChannel

class ChannelEmitter<T>(
    private val channel: SendChannel<T>
) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}

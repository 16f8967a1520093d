package com.dalreren.perftest

import kotlinx.coroutines.channels.SendChannel

/**
 * Sends each emitted value to [channel].
 */
internal class ChannelEmitter2<T>(
    private val channel: SendChannel<T>
) : ValueCollector<T> {

    /**
     * Suspends until the channel accepts the value, and throws if the channel is closed for
     * sending.
     */
    override suspend fun emit(value: T) = channel.send(value)
}

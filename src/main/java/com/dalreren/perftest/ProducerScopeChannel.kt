/*
 * Describes a producer scope that is at once a coroutine scope and a send channel, exposing the
 * target channel plus the SendChannel members and adding a suspending awaitClose that takes a
 * block.
 */
package com.dalreren.perftest

import kotlin.DeprecationLevel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

public interface ProducerScopeChannel<in E> : CoroutineScope, SendChannel<E> {
    public val channel: SendChannel<E>

    public override val coroutineContext: CoroutineContext

    /**
     * At ERROR level any call to offer fails to compile; the suggested replacement
     * trySend(element).isSuccess yields the same Boolean.
     */
    @Deprecated(
        level = DeprecationLevel.ERROR, message = "Deprecated in the favour of 'trySend' method",
        replaceWith = ReplaceWith("trySend(element).isSuccess")
    )
    public override fun offer(element: E): Boolean

    public override val onSend: SendSelectClause

    public override val isClosedForSend: Boolean
    public override fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
    public override suspend fun send(element: E)
    public override fun trySend(element: E): ChannelResult<Unit>
    public override fun close(cause: Throwable?): Boolean

    suspend fun awaitClose(block: () -> Unit)
}

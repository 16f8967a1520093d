/*
 * Makes an implementer both a coroutine scope and a send channel: implementers provide channel and
 * coroutineContext, and the send, close and status members forward to that channel.
 */
package com.dalreren.perftest

import kotlin.DeprecationLevel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.selects.SelectClause2

interface SendChannelWrapper<E> : CoroutineScope, SendChannel<E> {
  /**
   * This is the target of every forwarded call, so its state, such as being closed, is what
   * callers observe.
   */
  public val channel: SendChannel<E>

  public override val coroutineContext: CoroutineContext

  public override val isClosedForSend: Boolean
    get() = this.channel.isClosedForSend

  public override val onSend: SelectClause2<E, SendChannel<E>>
    get() = this.channel.onSend

  @Deprecated(
    message = "Deprecated in the favour of 'trySend' method",
    level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith(expression = "trySend(element).isSuccess")
  )
  /**
   * At ERROR level, Kotlin callers cannot compile a call to offer, which leaves trySend as the
   * usable non-suspending send.
   */
  public override fun offer(element: E): Boolean {
    return this.channel.offer(element)
  }

  public override fun trySend(element: E): ChannelResult<Unit> {
    return this.channel.trySend(element)
  }
  public override fun invokeOnClose(handler: (Throwable?) -> Unit) {
    this.channel.invokeOnClose(handler)
  }
  public override fun close(cause: Throwable?): Boolean {
    return this.channel.close(cause)
  }
  public override suspend fun send(element: E) {
    return this.channel.send(element)
  }
}

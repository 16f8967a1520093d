/*
 * Passes timeout, read and close calls unchanged to a wrapped source, so a subclass can override
 * one call and keep the others.
 */
package com.dalreren.perftest

import java.io.IOException
import kotlin.DeprecationLevel

/** A source which forwards calls to another source. */
abstract class ForwardingSource(delegate: Source) : Source {
  @get:JvmName("delegate") val delegate: Source = delegate

  @Deprecated(
    message = "moved to val",
    replaceWith = ReplaceWith(expression = "delegate"),
    level = DeprecationLevel.ERROR,
  )
  /**
   * Level ERROR makes any call fail to compile, with a hint to use the delegate property instead.
   */
  fun _deprecated_delegate(): Source = delegate

  override fun timeout(): Timeout = delegate.timeout()

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

  @Throws(IOException::class)
  override fun close() = delegate.close()

  override fun toString(): String = "${javaClass.simpleName}($delegate)"
}

/*
 * A shared no-op handle: it has no parent job, dispose does nothing, and childCancelled always
 * returns false.
 */
package com.dalreren.perftest

import kotlinx.coroutines.Job

object NonDisposableHandle : DisposableHandle, ChildHandle {
  override val parent: Job?
    get() = null

  override fun childCancelled(cause: Throwable): Boolean = false

  override fun dispose() {}

  override fun toString(): String = "NonDisposableHandle"
}

package com.dalreren.perftest

import kotlinx.coroutines.r
import kotlinx.coroutines.s

/**
 * Job attached to [parent] whose [p] always returns `false`.
 */
private class ChildIgnoringJob(parent: r) : s(parent) {
  /**
   * Returns false for every cause; the argument is ignored.
   */
  override fun p(cause: Throwable): Boolean = false
}

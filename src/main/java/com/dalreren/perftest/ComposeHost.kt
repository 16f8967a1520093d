/*
 * Contract for something that hosts Compose content, reports disposal and pending invalidations,
 * and can be disposed.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable

interface ComposeHost {
  val isDisposed: Boolean
  val hasInvalidations: Boolean
  fun setContent(content: @Composable () -> Unit)
  fun dispose()
}

package com.dalreren.perftest

/**
 * A [ForwardingSink] that always reports itself as delegating.
 */
private class DelegatingWrapper(delegate: RenderableKotlinType) :
    ForwardingSink(delegate) {
  override fun isDelegating(): Boolean = true

  /**
   * Replacing the delegate returns another DelegatingWrapper, so it still reports delegating.
   */
  override fun replaceDelegate(delegate: RenderableKotlinType): DelegatingWrapper =
      DelegatingWrapper(delegate)
}

package com.dalreren.perftest

import androidx.paging.ViewportHint

/**
 * Receives [ViewportHint]s.
 */
public interface ViewportHintListener {
    /**
     * Called with a hint about the accessed viewport position.
     */
    public fun accessHint(viewportHint: ViewportHint)
}

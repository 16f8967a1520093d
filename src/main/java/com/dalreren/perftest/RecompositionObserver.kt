package com.dalreren.perftest

import androidx.compose.runtime.c0

/**
 * Observer callbacks: Reusable instances are deactivated or released, WrappedGroupIndex instances
 * are remembered or forgotten, and c0 scopes are paused or resumed.
 */
public interface RecompositionObserver {
    public fun deactivating(instance: Reusable)

    public fun releasing(instance: Reusable)

    public fun remembering(instance: WrappedGroupIndex)

    public fun forgetting(instance: WrappedGroupIndex)

    public fun rememberPausingScope(scope: c0)

    public fun startResumingScope(scope: c0)

    public fun endResumingScope(scope: c0)

    public fun sideEffect(effect: () -> Unit)
}

package com.dalreren.perftest

/**
 * Lifecycle callbacks for a [Composition].
 */
internal interface CompositionObserver {
    fun onEnteredComposition()
    fun onExitedComposition()
    fun onRetained()
    fun onUnused()
    fun onRetired()
}

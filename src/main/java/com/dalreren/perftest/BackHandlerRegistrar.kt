/*
 * Adds and removes a BackGestureHandler's callbacks through one of two optional dispatchers, and
 * the constructor rejects the case where both are null. When both are given,
 * navigationEventDispatcher is always chosen. So for one instance, addHandler and removeHandler
 * always take the same branch, and a handler is removed through the same callback it was added
 * with.
 */
package com.dalreren.perftest

class BackHandlerRegistrar(
    private val navigationEventDispatcher: n99?,
    private val onBackPressedDispatcher: xn9?
) {
    init {
        // 规则：这两个 Dispatcher 中，必须至少有一个可用。
        require(navigationEventDispatcher != null || onBackPressedDispatcher != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null."
        }
    }

    fun addHandler(handler: BackGestureHandler) {
        if (navigationEventDispatcher != null) {
            navigationEventDispatcher.b(
                handler.dispatcherCallback
            )
        } else if (onBackPressedDispatcher != null) {
            onBackPressedDispatcher.e(
                handler.onBackCallback
            )
        } else {
            // init guarantees that at least one dispatcher is non-null, so this branch cannot be
            // reached.
            error("Unreachable")
        }
    }

    fun removeHandler(handler: BackGestureHandler) {
        if (navigationEventDispatcher != null) {
            // Removal goes through the callback object itself, not through the dispatcher that
            // addHandler passed it to.
            handler.dispatcherCallback.w()
        } else if (onBackPressedDispatcher != null) {
            handler.onBackCallback.remove()
        } else {
            error("Unreachable")
        }
    }
}

package com.dalreren.perftest

import android.window.OnBackInvokedDispatcher
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Manages a set of [BackPressCallback] instances and allows the callbacks
 * to be enabled or disabled as needed.
 */
class OnBackPressedHandler @JvmOverloads constructor(
    private val fallbackOnBackPressed: Runnable? = null,
    private val onHasEnabledCallbacksChanged: ValueConsumer2<Boolean>? = null
) {
    private val dispatcher: BackDispatcher =
        BackDispatcher(
            Runnable { fallbackOnBackPressed?.run() }
        )
    private val enabledStateCallback = EnabledStateCallback()

    init {
        dispatcher.addEnabledCallback(enabledStateCallback)
    }

    /**
     * Last enabled state reported to [EnabledStateCallback.onEnabledChanged]
     */
    private var hasEnabledCallbacks: Boolean = false

    /**
     * Add a callback to this dispatcher.
     *
     * If the [owner] is [DESTROYED][Lifecycle.State.DESTROYED] when this function is called,
     * the callback will not be added.
     *
     * If this `LifecycleOwner` moves to [DESTROYED][Lifecycle.State.DESTROYED], then the
     * callback will be removed.
     *
     * The added observer is removed after the lifecycle state is destroyed.
     *
     * @param owner The LifecycleOwner which controls when the callback should be invoked.
     * @param onBackPressedCallback The callback to add
     */
    @MainThread
    fun addCallback(owner: LifecycleOwner, onBackPressedCallback: BackPressCallback) {
        val lifecycle = owner.lifecycle
        // A destroyed owner never reaches ON_START again, so the callback is dropped rather than
        // registered.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val callback =
            onBackPressedCallback.createNavigationEventHandler(
                NavigationEventCallback(onBackPressedCallback, owner)
            )
        // With the flag on, the handler is registered at once but disabled, and the observer only
        // toggles it on start and stop. With the flag off, it is added on each ON_START instead.
        if (FeatureFlags6.enabled) {
            callback.setEnabled(false)
            dispatcher.addCallback(callback)
        }
        val observer = LifecycleBackCallbackObserver(callback, this, lifecycle)
        lifecycle.addObserver(observer)
        // Lets closing the back callback also detach this lifecycle observer.
        onBackPressedCallback.addCloseable(observer)
    }

    /**
     * Add a callback to this dispatcher without binding it to a lifecycle.
     *
     * @param onBackPressedCallback The callback to add
     */
    @MainThread
    fun addCallbackWithoutLifecycle(onBackPressedCallback: BackPressCallback) {
        val callback =
            onBackPressedCallback.createNavigationEventHandler(
                NavigationEventCallback(onBackPressedCallback, null)
            )
        // No lifecycle observer is attached, so nothing here disables this callback on stop or
        // destroy.
        dispatcher.addCallback(callback)
    }

    fun getDispatcher(): BackDispatcher {
        return dispatcher
    }

    /**
     * Manually refresh the [enabled][BackPressCallback] state of the callbacks
     * on this dispatcher.
     */
    @MainThread
    fun refreshEnabledState() = enabledStateCallback.refreshEnabledState()

    @RequiresApi(33)
    fun registerOnBackInvokedCallbacks(invoker: OnBackInvokedDispatcher) {
        val priorityOverlayCallback = BackInvokedCallbackV33(invoker)
        // Two system callbacks are registered: the overlay one at priority 1 and the default one
        // at priority 0.
        dispatcher.addOnBackInvokedCallback(
            priorityOverlayCallback,
            1
        )

        val fallbackCallback = BackInvokedCallbackV33Default(invoker)
        dispatcher.addOnBackInvokedCallback(
            fallbackCallback,
            0
        )
    }

    private class LifecycleBackCallbackObserver(
        private val handler: BackPressCallback.NavigationEventHandler,
        private val onBackPressedHandler: OnBackPressedHandler,
        private val lifecycle: Lifecycle
    ) : LifecycleEventObserver, AutoCloseable {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (FeatureFlags6.enabled) {
                if (event == Lifecycle.Event.ON_START) {
                    handler.setEnabled(true)
                } else if (event == Lifecycle.Event.ON_STOP) {
                    handler.setEnabled(false)
                }
            } else if (event == Lifecycle.Event.ON_START) {
                onBackPressedHandler.getDispatcher().addCallback(handler)
            } else if (event == Lifecycle.Event.ON_STOP) {
                handler.disable()
            }

            // Runs in both flag modes after the start and stop handling; removing the observer
            // ends further events for this handler.
            if (event == Lifecycle.Event.ON_DESTROY) {
                handler.disable()
                lifecycle.removeObserver(this)
            }
        }

        override fun close() {
            lifecycle.removeObserver(this)
        }
    }

    private inner class EnabledStateCallback : BackCallbackBase() {
        fun refreshEnabledState() {
            updateEnabled()
        }

        /**
         * The field is updated before the listener runs, so it already matches the value the
         * listener receives.
         */
        override fun onEnabledChanged(hasEnabledHandlers: Boolean) {
            hasEnabledCallbacks = hasEnabledHandlers
            onHasEnabledCallbacksChanged?.accept(hasEnabledHandlers)
        }
    }
}

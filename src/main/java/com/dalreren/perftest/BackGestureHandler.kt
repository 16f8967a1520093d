/*
 * Gives a subclass one set of back hooks whatever the source of the event. Events from the
 * dispatcher arrive as a NavigationEvent, which is wrapped in a BackEventWrapper before it is
 * passed on. So overrides get the same type from either callback. Only onBackPressed has to be
 * written, and the other hooks may be left as they are.
 */
package com.dalreren.perftest

import androidx.annotation.CallSuper

/**
 * Forwards the back events of [onBackCallback] and [dispatcherCallback] to [onBackPressed],
 * [onBackCancelled], [onBackProgressed] and [onBackStarted].
 * Both callbacks start disabled; use [setEnabled] to enable or disable them together.
 *
 * See [BackPressedCallback] for details about enabled and disabled status.
 */
abstract class BackGestureHandler(private val info: BackCallbackInfo) {

    val onBackCallback: BackPressedCallback = object : BackPressedCallback(false) {
        override fun handleOnBackCancelled() {
            this@BackGestureHandler.onBackCancelled()
        }

        override fun handleOnBackPressed() {
            this@BackGestureHandler.onBackPressed()
        }

        override fun handleOnBackProgressed(backEvent: BackEventWrapper) {
            this@BackGestureHandler.onBackProgressed(backEvent)
        }

        override fun handleOnBackStarted(backEvent: BackEventWrapper) {
            this@BackGestureHandler.onBackStarted(backEvent)
        }

    }

    val dispatcherCallback: BackCallbackDispatcher<BackCallbackInfo> = object : BackCallbackDispatcher<BackCallbackInfo>(info, false) {
        override fun onProgressed(event: NavigationEvent) {
            // Each progress event gets a new wrapper, so overrides should not keep one wrapper and
            // expect it to change.
            this@BackGestureHandler.onBackProgressed(BackEventWrapper(event))
        }

        override fun onPressed() {
            this@BackGestureHandler.onBackPressed()
        }

        override fun onCancelled() {
            this@BackGestureHandler.onBackCancelled()
        }

        override fun onStarted(event: NavigationEvent) {
            this@BackGestureHandler.onBackStarted(BackEventWrapper(event))
        }

    }

    @CallSuper
    open fun setEnabled(isEnabled: Boolean) {
        // Both sources change state in one call, so one cannot be left on while the other is off.
        // With @CallSuper, an override that skips super leaves both callbacks in their earlier
        // state.
        onBackCallback.isEnabled = isEnabled
        dispatcherCallback.setEnabled(isEnabled)
    }

    abstract fun onBackPressed()

    /**
     * Cancel, progress and start do nothing by default, so a subclass that only overrides
     * onBackPressed still gets the back action from either source.
     */
    open fun onBackCancelled() {}

    open fun onBackProgressed(backEvent: BackEventWrapper) {}

    open fun onBackStarted(backEvent: BackEventWrapper) {}
}

/*
 * Connects a BackCallbackBase to the platform OnBackInvokedDispatcher on API 33 and later. On API
 * 33 itself, a plain OnBackInvokedCallback forwards only the invoke event. On later versions an
 * OnBackAnimationCallback also forwards start, progress and cancel, converting each BackEvent with
 * mapToKtx. The platform callback is registered only while onEnabledChanged reports enabled
 * handlers.
 */
package com.dalreren.perftest

import android.os.Build
import android.window.BackEvent
import android.window.OnBackAnimationCallback
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal sealed class BackCallbackCompat(
    private val dispatcher: OnBackInvokedDispatcher,
    private val priority: Int
) : BackCallbackBase() {
    /**
     * Records whether callback is currently registered, so repeated reports of the same enabled
     * state neither register twice nor unregister a callback that is absent.
     */
    private var isRegistered = false

    private val callback = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
        OnBackInvokedCallback { onBackInvoked() }
    } else {
        createAnimationCallback()
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private fun createAnimationCallback() = BackCallbacks.wrap(
        object : OnBackAnimationCallback {
            override fun onBackCancelled() {
                this@BackCallbackCompat.onBackCancelled()
            }

            override fun onBackInvoked() {
                this@BackCallbackCompat.onBackInvoked()
            }

            override fun onBackProgressed(backEvent: BackEvent) {
                this@BackCallbackCompat.onBackProgressed(backEvent.mapToKtx())
            }

            override fun onBackStarted(backEvent: BackEvent) {
                this@BackCallbackCompat.onBackStarted(backEvent.mapToKtx())
            }
        }
    )

    /**
     * Acts only on a change of state: true while unregistered registers the callback at priority,
     * and false while registered unregisters it; any other call does nothing.
     */
    private fun updateRegistration(shouldBeRegistered: Boolean) {
        if (shouldBeRegistered && !isRegistered) {
            dispatcher.registerOnBackInvokedCallback(priority, callback)
            isRegistered = true
        } else if (!shouldBeRegistered && isRegistered) {
            dispatcher.unregisterOnBackInvokedCallback(callback)
            isRegistered = false
        }
    }

    override fun onEnabledChanged(hasEnabledHandlers: Boolean) = updateRegistration(hasEnabledHandlers)
}

package com.dalreren.perftest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the login dialog's lifecycle: while it is shown a login is in progress
 * ([isLoginInProgress]); when it is destroyed the login that it started is over and the observer
 * lets go of it.
 */
class AccountObserver : LifecycleEventObserver {

    private var owner: Any? = null

    val isLoginInProgress: Boolean
        get() = owner != null

    fun bind(lifecycle: Lifecycle, owner: Any) {
        this.owner = owner
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            Logger.info("AccountObserver", "login dialog closed")
            owner = null
            source.lifecycle.removeObserver(this)
        }
    }
}

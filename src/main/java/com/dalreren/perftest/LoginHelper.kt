package com.dalreren.perftest

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.oplus.community.bus.LiveDataBus
import com.therouter.TheRouter

/**
 * Opens the login (route transfer/login, the login dialog over the current screen) and runs
 * [onSuccess] once, when a sign-in succeeds (event_user_login_success) while the screen that asked
 * for it is still there.
 */
object LoginHelper {
    fun startLogin(onSuccess: (() -> Unit)? = null) {
        val activity = AccountManager2.getInstance().currentActivity ?: return
        if (onSuccess != null && activity is LifecycleOwner) {
            val event = LiveDataBus.getLiveEvent("event_user_login_success")
            event.observe(activity, object : Observer<Any> {
                override fun onChanged(value: Any) {
                    event.removeObserver(this)
                    onSuccess()
                }
            })
        }
        TheRouter.build("transfer/login").navigation(activity)
    }
}

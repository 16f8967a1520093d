package com.dalreren.perftest

import android.app.Activity
import com.therouter.router.Navigator

/**
 * A convenience open class for callback from router
 */
open class NavigationListener {
    /**
     * Every callback is a no-op, so subclasses override only the events they need.
     */
    open fun onStart(navigator: Navigator, activity: Activity) {}

    open fun onArrive(navigator: Navigator) {}

    open fun onLeave(navigator: Navigator) {}

    open fun onResult(navigator: Navigator, requestCode: Int) {}
}

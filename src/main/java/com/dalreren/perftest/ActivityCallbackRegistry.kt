/*
 * Runs one lambda per activity class name each time an activity of that class is created, until
 * any instance of that class is destroyed. The first activity created also opens the splash screen
 * through RouterInitializer, only once.
 */
package com.dalreren.perftest

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityCallbackRegistry : Application.ActivityLifecycleCallbacks {
    private val activityCallbacks = HashMap<String, (Activity) -> Unit>()

    fun registerCallback(key: String, callback: (Activity) -> Unit) {
        // Held strongly until an activity of that class is destroyed, so a lambda with no other
        // reference still runs.
        activityCallbacks[key] = callback
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!initialized) {
            // Set before the call, so a nested onActivityCreated during openSplashActivity does
            // not open it again.
            initialized = true
            RouterInitializer.openSplashActivity()
        }
        // A later registerCallback with the same class name replaces the earlier lambda.
        activityCallbacks[activity::class.java.name]?.invoke(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activityCallbacks.remove(activity::class.java.name)
    }

    private var initialized: Boolean = false
}

/*
 * Adapts Android's activity lifecycle callbacks to one function that runs only when an activity is
 * created; every other lifecycle event is ignored.
 */
package com.dalreren.perftest

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityCallbackAdapter(
    private val callback: (Activity) -> Unit
) : Application.ActivityLifecycleCallbacks {
    /**
     * Runs the callback for each created activity; the saved-state bundle is not passed on.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callback.invoke(activity)
    }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

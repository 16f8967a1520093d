package com.dalreren.perftest

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Holds the app's activity monitor, which logs each activity as it is created and destroyed.
 */
object MonitorHolder {
    @JvmStatic
    val monitor = Monitor()

    class Monitor : Application.ActivityLifecycleCallbacks {
        private var registered = false

        fun register(application: Application) {
            if (registered) return
            registered = true
            application.registerActivityLifecycleCallbacks(this)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Logger5.d("Monitor", "created ${activity.javaClass.simpleName}")
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            Logger5.d("Monitor", "destroyed ${activity.javaClass.simpleName}")
        }
    }
}

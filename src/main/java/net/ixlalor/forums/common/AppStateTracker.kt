package net.ixlalor.forums.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells its listener when an activity resumes and when the last started activity stops (the
 * program goes to the background).
 */
object AppStateTracker {

    interface AppStateChangeListener {
        fun onActivityResumed(activity: Activity)

        fun onAppBackgrounded()
    }

    private var startedCount = 0

    @JvmStatic
    fun register(application: Application, listener: AppStateChangeListener) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                startedCount++
            }

            override fun onActivityResumed(activity: Activity) {
                listener.onActivityResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                startedCount--
                if (startedCount <= 0) {
                    startedCount = 0
                    listener.onAppBackgrounded()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }
}

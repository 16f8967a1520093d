/*
 * Keeps a process-wide record of live activities, the resumed activity and whether the app is in
 * the foreground or background, all fed by one lifecycle observer installed in registerCallbacks.
 * Creating an activity adds its class name and a weak reference to it, and destroying it removes
 * both. Start and stop events are counted, and the count moves foregroundState to 0 or 1 and fires
 * the optional callbacks. The start count and the configuration-change flag are locals of
 * registerCallbacks, so each call adds another observer with its own count.
 */
package com.dalreren.perftest

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ActivityTracker {

    /**
     * Class names are stored in creation order, and the same name can appear more than once when
     * several instances of one class are alive.
     */
    private val activityClassNames: MutableList<String> = mutableListOf()
    private var activityRefs = mutableListOf<WeakReference<Activity>>()
    private var currentActivityRef: WeakReference<Activity>? = null
    /**
     * Holds -1 until the first start event, 0 while in the foreground and 1 while in the
     * background.
     */
    private var foregroundState: Int = -1
    private var destroyCallbacks = mutableListOf<() -> Unit>()

    fun getCurrentActivity() = currentActivityRef?.get()

    fun setForegroundState(mode: Int) {
        foregroundState = mode
    }

    fun registerCallbacks(
        application: Application,
        appTurnIntoForeground: (() -> Unit)?,
        appTurnIntoBackGround: (() -> Unit)?,
    ) {
        // Number of started activities; reaching 0 means the app went to the background.
        var foreCount = 0
        // Set when the last stopped activity was being recreated for a configuration change.
        var isChangingConfigs = false
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleObserver() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                super.onActivityCreated(activity, savedInstanceState)
                activityClassNames.add(activity.componentName.className)
                activityRefs.add(WeakReference(activity))
            }

            override fun onActivityDestroyed(activity: Activity) {
                super.onActivityDestroyed(activity)
                // Only one matching entry is removed, so with two live instances of the same class
                // one name stays listed.
                activityClassNames.findLast { it == activity.componentName.className }?.also {
                    activityClassNames.remove(it)
                }
                // An explicit iterator lets matching references be removed during the loop without
                // a ConcurrentModificationException.
                val iterator = activityRefs.iterator()
                while (iterator.hasNext()) {
                    if (activity == iterator.next().get()) {
                        iterator.remove()
                    }
                }
                // The destroy callbacks run only when the last tracked reference has been removed.
                if (activityRefs.isEmpty()) {
                    destroyCallbacks.forEach { it() }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                val currentRef = currentActivityRef
                // A new weak reference is made only when the resumed activity differs from the one
                // already held.
                if (currentRef?.get() != activity) {
                    currentActivityRef = WeakReference(activity)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // Example of a rotation: the stop drops foreCount from 1 to 0 with
                // isChangingConfigs true, so no background event fires; the recreated activity
                // then starts at 0 with the flag still set, so no foreground event fires, and the
                // count returns to 1.
                if (foreCount == 0 && !isChangingConfigs) {
                    setForegroundState(0)
                    appTurnIntoForeground?.invoke()
                }
                foreCount++
            }

            override fun onActivityStopped(activity: Activity) {
                isChangingConfigs = activity.isChangingConfigurations
                foreCount--
                if (foreCount == 0 && !isChangingConfigs) {
                    setForegroundState(1)
                    appTurnIntoBackGround?.invoke()
                }
            }
        })
    }
}

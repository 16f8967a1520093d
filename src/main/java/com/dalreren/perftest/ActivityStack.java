/*
 * Keeps a stack of weak references to the app's activities, filled by lifecycle callbacks once
 * register is given an Application. Each creation pushes the activity. Each destruction removes
 * the newest entry holding that same instance. Both steps are synchronized on this object, and the
 * weak references keep the stack from holding an activity alive.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStack {
    private final Stack<WeakReference<Activity>> activityStack = new Stack<>();
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            removeActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    };


    private synchronized void pushActivity(Activity activity) {
        // A null activity is ignored rather than pushed.
        if (activity == null)
            return;
        activityStack.push(new WeakReference<>(activity));
    }

    /**
     * Removes only the newest entry that holds this same activity instance. Collected entries are
     * skipped and stay in the stack.
     */
    private synchronized void removeActivity(Activity activity) {
        if (activity == null)
            return;
        // 这里遍历最上层的Activity
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            try {
                Activity act = activityStack.get(i).get();
                if (act != null) {
                    // Compares by identity, so an equal but different instance never matches.
                    if (act == activity) {
                        activityStack.remove(i);
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public void register(Application application) {
        // A null application leaves nothing registered.
        if (application != null) {
            // Only activities created after this call are pushed.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}

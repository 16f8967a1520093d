package com.dalreren.perftest;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties an account page shown as a panel to its activity: when the panel goes away the activity,
 * which only hosts it, finishes.
 */
public final class PanelFragmentBinder {
    private PanelFragmentBinder() {
    }

    public static void bind(FragmentActivity activity, DialogFragment panel) {
        panel.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
                    activity.finish();
                }
            }
        });
    }
}

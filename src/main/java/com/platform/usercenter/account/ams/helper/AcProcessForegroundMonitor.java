package com.platform.usercenter.account.ams.helper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Whether the app's process has a started activity, so that the SDK opens its pages only for an
 * app the user is looking at.
 */
public final class AcProcessForegroundMonitor {
    private static final AcProcessForegroundMonitor INSTANCE = new AcProcessForegroundMonitor();

    private AcProcessForegroundMonitor() {
    }

    public static AcProcessForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}

/*
 * Runs as a measurement task that forwards an activity's save-instance-state event to the parent
 * listener's client service. It passes a description built from the activity, the blocking result
 * callback and the task's own timestamp.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.Objects;

final class ActivitySaveStateTask extends MeasurementTask {
    final Activity activity;
    final BlockingBundleResult callback;
    final ActivityLifecycleListener parent;

    ActivitySaveStateTask(ActivityLifecycleListener parent, Activity activity, BlockingBundleResult iBinder) {
        super(parent.client, true);
        this.activity = activity;
        this.callback = iBinder;
        Objects.requireNonNull(parent);
        this.parent = parent;
    }

    @Override
    final void execute() throws RemoteException {
        // The service reference is checked for null before the remote call, and a RemoteException
        // from that call propagates out of execute.
        NullChecks.checkNotNull(this.parent.client.getService()).onActivitySaveInstanceStateByScionActivityInfo(zzdf.c(this.activity), this.callback, timestamp);
    }
}

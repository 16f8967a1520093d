/*
 * Task that reports an activity's destruction. execute gets the service from the forwarder's sink,
 * passes it through ExceptionWrapper.checkNotNull, and calls
 * onActivityDestroyedByScionActivityInfo with zzdf.c applied to the activity and the inherited
 * eventTime. A RemoteException from that call leaves execute.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.Objects;

final class ScionActivityDestroyedTask extends ActivityEventTask {
    final Activity activity;
    final ActivityLifecycleForwarder measurementContext;

    ScionActivityDestroyedTask(ActivityLifecycleForwarder measurementContext, Activity activity) {
        super(measurementContext.sink, true);
        this.activity = activity;
        this.measurementContext = (ActivityLifecycleForwarder) Objects.requireNonNull(measurementContext);
    }

    @Override
    final void execute() throws RemoteException {
        ExceptionWrapper.checkNotNull(this.measurementContext.sink.getService()).onActivityDestroyedByScionActivityInfo(zzdf.c(this.activity), this.eventTime);
    }
}

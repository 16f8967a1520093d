/*
 * Notifies a service that an activity has started. The constructor hands the session's sink and a
 * true flag to the base task. `onActivityStarted` then passes `zzdf.c` of the activity, plus the
 * inherited timestamp, to the sink's service.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.Objects;

final class ActivityStartTask extends ActivityEventTask {
    final Activity activity;
    final SessionContext sessionHolder;

    ActivityStartTask(SessionContext sessionContext, Activity activity) {
        super(sessionContext.sink, true);
        this.activity = activity;
        Objects.requireNonNull(sessionContext);
        sessionHolder = sessionContext;
    }

    @Override
    final void onActivityStarted() throws RemoteException {
        Preconditions.checkNotNull(sessionHolder.sink.getService()).onActivityStartedByScionActivityInfo(zzdf.c(activity), timestamp);
    }
}

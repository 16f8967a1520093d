/*
 * Forwards each activity lifecycle callback to an ActivityEventSink as a queued event object that
 * carries this context and the activity. Only saving instance state waits for a result: it passes
 * 50 to waitForBundle, which is given a holder the queued task can fill. A returned bundle is
 * merged into the outgoing one.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Objects;

final class SessionContext implements Application.ActivityLifecycleCallbacks {
    final ActivityEventSink recorder;
    
    SessionContext(ActivityEventSink recorder) {
        // Fails at construction, rather than on the first callback, when no sink is given.
        Objects.requireNonNull(recorder);
        this.recorder = recorder;
    }
    
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityCreatedEvent event = new ActivityCreatedEvent(this, bundle, activity);
        recorder.enqueue(event);
    }
    
    public final void onActivityDestroyed(Activity activity) {
        ScionActivityDestroyedTask event = new ScionActivityDestroyedTask(this, activity);
        recorder.enqueue(event);
    }
    
    public final void onActivityPaused(Activity activity) {
        ActivityPausedEvent event = new ActivityPausedEvent(this, activity);
        recorder.enqueue(event);
    }
    
    public final void onActivityResumed(Activity activity) {
        ActivityResumedEvent event = new ActivityResumedEvent(this, activity);
        recorder.enqueue(event);
    }
    
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        BlockingBundleResult result = new BlockingBundleResult();
        ActivitySaveStateTask event = new ActivitySaveStateTask(this, activity, result);
        recorder.enqueue(event);
        // A null result, whatever its cause, leaves the outgoing bundle as the system passed it.
        Bundle bundleResult = result.waitForBundle(50L);
        if (bundleResult != null) {
            // putAll copies every key into the system's bundle and overwrites keys of the same
            // name.
            bundle.putAll(bundleResult);
        }
    }
    
    public final void onActivityStarted(Activity activity) {
        ActivityStartTask event = new ActivityStartTask(this, activity);
        recorder.enqueue(event);
    }
    
    public final void onActivityStopped(Activity activity) {
        ActivityStoppedEvent event = new ActivityStoppedEvent(this, activity);
        recorder.enqueue(event);
    }
}

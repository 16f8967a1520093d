/*
 * Keeps lifecycle callbacks keyed by tag and records the fragment stage as an int. Each notify
 * method stores the new stage and then calls every registered callback. Saved state is split per
 * callback: each one gets its own child Bundle stored under its tag. When a callback is added
 * after the stage is above 0, a PendingCallbackTask is posted to the main looper.
 */
package com.dalreren.perftest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

final class FragmentCallbackRegistry {
    /**
     * Tag-to-callback map; addCallback refuses a second callback with an existing tag.
     */
    private final Map callbacks = Collections.synchronizedMap(new ArrayBackedMap<>());
    @Nullable
    private Bundle savedState;
    /**
     * Stage values: 0 new, 1 restored or created, 2 activity created, 3 started, 4 resumed, 5
     * stopped.
     */
    private int state = 0;

    static int getState(FragmentCallbackRegistry registry) {
        return registry.state;
    }

    static Bundle getSavedState(FragmentCallbackRegistry registry) {
        return registry.savedState;
    }

    final void addCallback(String tag, TaggedLifecycleCallback callback) {
        // A duplicate tag throws before the put, so an existing callback is never replaced.
        if (this.callbacks.containsKey(tag)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
        }
        this.callbacks.put(tag, callback);
        // A callback added after creation still has to catch up on the lifecycle.
        if (this.state > 0) {
            new MainLooperHandler(Looper.getMainLooper()).post(new PendingCallbackTask(this, callback, tag));
        }
    }

    @Nullable
    final TaggedLifecycleCallback getCallback(String tag, Class type) {
        // Returns null when the tag is absent; a stored callback of another type makes type.cast
        // throw ClassCastException.
        return (TaggedLifecycleCallback) type.cast(this.callbacks.get(tag));
    }

    final boolean isActivityCreated() {
        // Also true once stopped, since stage 5 is above 2.
        return this.state >= 2;
    }

    final boolean isCreated() {
        return this.state > 0;
    }

    final void notifyActivityCreated() {
        this.state = 2;
        for (TaggedLifecycleCallback callback : (Collection<TaggedLifecycleCallback>) this.callbacks.values()) {
            callback.onActivityCreated();
        }
    }

    final void notifyResumed() {
        this.state = 4;
        for (TaggedLifecycleCallback callback : (Collection<TaggedLifecycleCallback>) this.callbacks.values()) {
            callback.onResume();
        }
    }

    final void notifyStarted() {
        this.state = 3;
        for (TaggedLifecycleCallback callback : (Collection<TaggedLifecycleCallback>) this.callbacks.values()) {
            callback.onStart();
        }
    }

    final void notifyStopped() {
        this.state = 5;
        for (TaggedLifecycleCallback callback : (Collection<TaggedLifecycleCallback>) this.callbacks.values()) {
            callback.onStop();
        }
    }

    final void restoreState(@Nullable Bundle bundle) {
        // Stage 1 is set and the bundle kept before the callbacks run; each callback gets only the
        // child Bundle under its tag, or null when the whole bundle is null or has no such entry.
        this.state = 1;
        this.savedState = bundle;
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            ((TaggedLifecycleCallback) entry.getValue()).onRestoreState(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    final void saveState(Bundle bundle) {
        // A null bundle saves nothing.
        if (bundle != null) {
            for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
                // A fresh Bundle per callback, stored under its tag, is what restoreState later
                // reads back with getBundle(tag).
                Bundle callbackState = new Bundle();
                ((TaggedLifecycleCallback) entry.getValue()).onSaveState(callbackState);
                bundle.putBundle((String) entry.getKey(), callbackState);
            }
        }
    }

    final void dump(String prefix, @Nullable FileDescriptor fileDescriptor, PrintWriter printWriter, @Nullable String[] args) {
        for (TaggedLifecycleCallback callback : (Collection<TaggedLifecycleCallback>) this.callbacks.values()) {
            callback.dump(prefix, fileDescriptor, printWriter, args);
        }
    }

    final void dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every callback receives every result, whatever the request code.
        for (TaggedLifecycleCallback callback : (Collection<TaggedLifecycleCallback>) callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}

package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * A lifecycle listener dispatcher that distributes lifecycle event to its listener set.
 *
 * A lifecycle listener added with {@link #addListener(LifecycleCallbacks)} is immediately
 * invoked according to the current lifecycle state. Listeners can be removed with
 * {@link #removeListener(LifecycleCallbacks)}.
 */
final class LifecycleListenerDispatcher implements LifecycleListenerRegistry, LifecycleObserver {

    /**
     * The observer stays registered until ON_DESTROY, and onDestroy then removes it.
     */
    @NonNull
    private final Lifecycle lifecycle;
    @NonNull
    private final Set<LifecycleCallbacks> listeners = new HashSet<>();

    /**
     * Instantiates a new Lifecycle listener dispatcher.
     *
     * @param lifecycle the lifecycle provided.
     */
    LifecycleListenerDispatcher(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public void addListener(@NonNull LifecycleCallbacks listener) {
        // The new listener is called at once to catch up with the current state, so a late
        // listener still gets a start, stop or destroy call.
        this.listeners.add(listener);
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            listener.onDestroy();
        } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            listener.onStart();
        } else {
            // Any state below STARTED that is not DESTROYED, including INITIALIZED and CREATED, is
            // reported as stopped.
            listener.onStop();
        }
    }

    @Override
    public void removeListener(@NonNull LifecycleCallbacks listener) {
        this.listeners.remove(listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner owner) {
        // Iterating over a snapshot lets a listener add or remove listeners during the callback.
        for (LifecycleCallbacks listener : BitmapUtils.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner owner) {
        for (LifecycleCallbacks listener : BitmapUtils.getSnapshot(listeners)) {
            listener.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        for (LifecycleCallbacks listener : BitmapUtils.getSnapshot(listeners)) {
            listener.onDestroy();
        }
        // Unregisters itself after the final event, since a destroyed lifecycle sends no more
        // events.
        owner.getLifecycle().removeObserver(this);
    }
}

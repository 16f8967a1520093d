/*
 * Keeps an ordered list of menu callbacks for a host and fans menu events out to them, running the
 * supplied invalidate runnable whenever the list changes. A callback can be added plainly, tied to
 * a lifecycle so it is removed on destroy, or tied to a lifecycle state so it joins and leaves as
 * the owner crosses that state. Every path shares the list and the map of lifecycle entries, and
 * removeProvider clears both.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {

    /**
     * Copy-on-write, so a callback can add or remove providers during an event loop; the loop
     * keeps the list as it was when it started. add does not check for duplicates.
     */
    private final CopyOnWriteArrayList<MenuCallback>
            menuProviders = new CopyOnWriteArrayList<>();
    /**
     * At most one lifecycle entry per provider; each lifecycle path detaches the old entry before
     * putting a new one.
     */
    private final Map<MenuCallback, LifecycleEntry> providerEntries = new HashMap<>();
    private final Runnable invalidateMenuCallback;

    public MenuHostHelper(@NonNull Runnable invalidateMenuCallback) {
        this.invalidateMenuCallback = invalidateMenuCallback;
    }

    public void addProvider(@NonNull MenuCallback menuProvider) {
        menuProviders.add(menuProvider);
        // Runs on every add so the host rebuilds its menu with the new provider.
        invalidateMenuCallback.run();
    }

    public void addProviderWithLifecycle(@NonNull final MenuCallback provider,
                                         @NonNull LifecycleOwner owner) {
        // The provider becomes active at once, whatever the current lifecycle state.
        addProvider(provider);

        final Lifecycle lifecycle = owner.getLifecycle();
        LifecycleEntry entry = providerEntries.remove(provider);
        if (entry != null) {
            entry.detach();
        }

        // Only ON_DESTROY matters here; removeProvider also detaches this observer.
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeProvider(provider);
            }
        };

        providerEntries.put(
                provider,
                new LifecycleEntry(lifecycle, observer)
        );
    }

    @SuppressLint("LambdaLast")
    public void addProviderWithState(@NonNull final MenuCallback provider,
                                     @NonNull LifecycleOwner owner,
                                     @NonNull final Lifecycle.State state) {
        // Not added here: Lifecycle.addObserver replays events up to the current state, so an
        // owner already at or past state delivers the upTo event, which adds the provider.
        final Lifecycle lifecycle = owner.getLifecycle();
        LifecycleEntry entry = providerEntries.remove(provider);
        if (entry != null) {
            entry.detach();
        }

        LifecycleEventObserver observer = (lifecycleOwner, event) -> {
            // Example with STARTED: ON_START adds, ON_STOP drops it from the list but keeps the
            // observer so a later ON_START adds it again, and ON_DESTROY removes everything. With
            // CREATED, downFrom is ON_DESTROY, which the earlier branch treats as full removal.
            if (event == Lifecycle.Event.upTo(state)) {
                addProvider(provider);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                removeProvider(provider);
            } else if (event == Lifecycle.Event.downFrom(state)) {
                // Removes from the list only; the lifecycle entry stays attached for the next upTo
                // event.
                menuProviders.remove(provider);
                invalidateMenuCallback.run();
            }
        };

        providerEntries.put(
                provider,
                new LifecycleEntry(lifecycle, observer)
        );
    }

    public void createMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        for (MenuCallback provider : menuProviders) {
            provider.onCreateMenu(menu, inflater);
        }
    }

    public void closeMenu(@NonNull Menu menu) {
        for (MenuCallback provider : menuProviders) {
            provider.onMenuClosed(menu);
        }
    }

    /**
     * Asks providers in insertion order and stops at the first that returns true; false means none
     * handled the item.
     */
    public boolean selectMenuItem(@NonNull MenuItem menuItem) {
        for (MenuCallback provider : menuProviders) {
            if (provider.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public void prepareMenu(@NonNull Menu menu) {
        for (MenuCallback provider : menuProviders) {
            provider.onPrepareMenu(menu);
        }
    }

    /**
     * Works for providers with or without a lifecycle entry, and invalidates even if the provider
     * was absent; the list removes only its first occurrence.
     */
    public void removeProvider(@NonNull MenuCallback menuProvider) {
        menuProviders.remove(menuProvider);
        LifecycleEntry entry = providerEntries.remove(menuProvider);
        if (entry != null) {
            entry.detach();
        }
        invalidateMenuCallback.run();
    }

    /**
     * Pairs a lifecycle with its observer: constructing one registers the observer, and detach
     * unregisters it.
     */
    private static class LifecycleEntry {

        final Lifecycle lifecycle;
        private LifecycleEventObserver observer;

        LifecycleEntry(@NonNull Lifecycle lifecycle,
                       @NonNull LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            lifecycle.addObserver(observer);
        }

        void detach() {
            lifecycle.removeObserver(observer);
            // Nulling drops the reference to the observer lambda, which captures the provider.
            observer = null;
        }
    }
}

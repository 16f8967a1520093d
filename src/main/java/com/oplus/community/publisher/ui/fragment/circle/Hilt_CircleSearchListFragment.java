/*
 * Connects the circle search list fragment to its dependency-injection component. On attach it
 * wraps the host context so the component can be found from it, then injects the fragment's
 * members at most once per instance. getContext and onGetLayoutInflater both hand out wrapped
 * contexts. The injector is reached by casting this object to a component holder that this class
 * does not declare itself, so that cast only succeeds if the runtime object implements it.
 */
package com.oplus.community.publisher.ui.fragment.circle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import com.oplus.community.publisher.ui.fragment.circle.CircleSearchListFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CircleSearchListFragment extends CircleInfoListFragment {
    /**
     * When false, which is the default, getContext reports null whenever the underlying fragment
     * has no context. When true, the wrapper cached from an earlier attach is returned instead.
     */
    private boolean disableGetContextFix = false;
    private ContextWrapper componentContext;
    private boolean injected = false;

    /**
     * Builds the wrapper only on the first call, so every later call keeps that first wrapper,
     * even after the fragment detaches.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* watcher= */ this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is still false, so
        // callers get null rather than a wrapper around null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting because both onAttach overloads call inject, so the
            // second call does nothing.
            injected = true;
            ((CircleSearchListFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCircleSearchListFragment((CircleSearchListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the parent inflater's settings but swaps in a wrapper, so inflated views
        // can reach the fragment's component.
        return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, /* creationContextWatcher= */ this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when a fragment that already holds a wrapper is attached to a different activity,
        // because the cached wrapper would still resolve to the old one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }
}

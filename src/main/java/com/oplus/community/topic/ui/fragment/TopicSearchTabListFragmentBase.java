/*
 * Hilt base for TopicSearchTabListFragment, extending TopicSearchResultFragment. On attach it
 * builds a context wrapper tied to this fragment from the host context. It then injects the
 * fragment once, using the component from a lazily created FragmentComponentManager. getContext()
 * and onGetLayoutInflater() hand that wrapper to callers and to inflated views. Once a wrapper
 * exists, onAttach(Activity) rejects an attach to a different activity.
 */
package com.oplus.community.topic.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TopicSearchTabListFragmentBase extends TopicSearchResultFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * When true, getContext() keeps returning the wrapper even after the fragment has lost its
     * host context.
     */
    private boolean disableGetContext;
    private boolean injected;

    public TopicSearchTabListFragmentBase() {
        this.disableGetContext = false;
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null; with the flag false this returns
        // null, as a plain fragment would.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TopicSearchTabListFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTopicSearchTabListFragment((TopicSearchTabListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity, so
        // that overload has already initialized and injected. The two calls below then do nothing,
        // because of the null check and the injected flag.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the cloned inflater get a context wrapper that carries this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        boolean condition;
        super.onAttach(activity);
        // Example: if the wrapper was built for activity A and the fragment is later attached to
        // activity B, condition is false and checkState throws.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            condition = true;
        } else {
            condition = false;
        }
        Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}

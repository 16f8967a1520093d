/*
 * Injects dependencies into a MomentPostFragment through a component manager owned by this
 * fragment. On attach it wraps the host context, lazily builds the component and injects the
 * concrete fragment once. getContext and onGetLayoutInflater then hand out wrappers tied to this
 * fragment, so views and lookups reach its component. Before the first attach, getContext returns
 * null.
 */
package com.oplus.community.publisher.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.oplus.community.publisher.ui.fragment.thread.MomentPostFragment;
import com.oplus.community.publisher.ui.fragment.thread.MomentPostFragment_GeneratedInjector;
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel;

public abstract class Hilt_MomentPostFragment<VM extends PublishArticleViewModel> extends CommonPostFragment<VM> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManagerInstance;
    private boolean contextInjectable;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // The wrapper is built once and kept; a later attach reuses it, which is why
            // onAttach(Activity) checks that the activity is unchanged.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded here so getContext keeps returning the wrapper after detach, when
            // super.getContext() is null, if this flag reports the fix disabled.
            this.contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The volatile read skips the lock once the manager is set, and the second check inside
        // the lock stops two threads from each building one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // When there is no host context and the flag is false (which is always the case before the
        // first attach), there is nothing to wrap.
        if (super.getContext() == null && !this.contextInjectable) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    protected void inject() {
        // Both onAttach overloads may run for one attach, so this flag limits injection to one
        // pass; it is never reset, so a reattach does not inject again.
        if (!this.injected) {
            this.injected = true;
            ((MomentPostFragment_GeneratedInjector) generatedComponent()).injectMomentPostFragment((MomentPostFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context that wraps this fragment, so they can reach its
        // component and not only the activity's.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails fast if a wrapper exists but points at another activity, since the kept wrapper
        // and injected objects would stay bound to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the stock factory so ViewModels from the default provider can receive injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

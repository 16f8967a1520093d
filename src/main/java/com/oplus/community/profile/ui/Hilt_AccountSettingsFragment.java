/*
 * Hooks Hilt injection into the lifecycle of the account settings fragment, on top of
 * DividedRecyclerFragment. Each onAttach overload first builds a context wrapper backed by the
 * fragment's component and then injects the fragment through AccountSettingsFragmentInjector. That
 * same wrapper is what getContext returns and what the layout inflater uses. The component manager
 * is created lazily and shared, so any of these paths can reach generatedComponent first.
 */
package com.oplus.community.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import com.dalreren.perftest.DividedRecyclerFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountSettingsFragment extends DividedRecyclerFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once per instance and never reset, so the fragment stays bound to the first activity
     * it attaches to.
     */
    private ContextWrapper componentContext;
    /**
     * Declared volatile and guarded by componentManagerLock, so componentManager can check it
     * without locking and still create at most one manager across threads.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private boolean hasComponentContext = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this flag is true, getContext keeps returning the cached wrapper even after the
            // fragment has detached.
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once detached with the flag false, super.getContext() is null and so is the result; the
        // wrapper is never created here without a host.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so the fragment's component can supply view models, with the
        // default factory passed along as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads reach this method, and the flag turns every call after the first
        // into a no-op.
        if (!this.injected) {
            this.injected = true;
            ((AccountSettingsFragmentInjector)generatedComponent()).injectAccountSettingsActivity_AccountSettingsFragment(
                    UnsafeCasts.<AccountSettingsActivity.AccountSettingsFragment>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the component wrapper as their context, not the
        // plain host context.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when a wrapper already exists for a different activity, because the cached wrapper
        // would otherwise keep pointing at the old one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}

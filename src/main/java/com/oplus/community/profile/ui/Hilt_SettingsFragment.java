/*
 * Hooks Hilt injection into the lifecycle of the settings fragment, on top of
 * DividedRecyclerFragment. On attach it wraps the host context in a wrapper backed by the
 * fragment's component and then injects the fragment once via SettingsFragmentInjector. That
 * wrapper backs getContext and layout inflation, and the component also backs the view model
 * factory. The component manager is created lazily on first use and shared by all callers.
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

public abstract class Hilt_SettingsFragment extends DividedRecyclerFragment implements GeneratedComponentManagerHolder {
    /**
     * Set on the first attach or getContext call and never cleared, which ties the fragment to a
     * single host activity.
     */
    private ContextWrapper componentContext;
    /**
     * Read outside the lock and written inside it, so the volatile field lets componentManager
     * create exactly one manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private boolean hasComponentContext = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // A true result makes getContext return the wrapper even when the fragment no longer
            // has a host.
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
        // Returns null when detached unless the fix is disabled, so callers must still handle a
        // null context.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets the component provide view models, delegating to the default factory otherwise.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag stops the second onAttach overload from injecting the fragment again.
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentInjector)generatedComponent()).injectSettingsActivity_SettingsFragment(
                    UnsafeCasts.<SettingsActivity.SettingsFragment>unsafeCast(this));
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
        // Inflation uses the component wrapper, so views created from this inflater resolve their
        // context to it.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment that already has a wrapper for one activity and attaches to another fails
        // here.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}

/*
 * Hooks Hilt injection into the lifecycle of the privacy fragment, which extends
 * DividedRecyclerFragment. Attaching builds a context wrapper backed by the fragment's component
 * and then injects the fragment once through PrivacyFragmentInjector. getContext and the layout
 * inflater hand out that same wrapper, and the view model factory is routed through the component.
 * A single component manager is created lazily and shared by all of these paths.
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

public abstract class Hilt_PrivacyFragment extends DividedRecyclerFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach or getContext call and kept for the fragment's whole life.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile together with componentManagerLock gives double-checked locking, so only one
     * manager is ever published.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private boolean hasComponentContext = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the host context; when the fix is disabled, getContext keeps returning the
            // wrapper after detach.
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
        // Example: if the fragment is not attached and the flag is false, the method returns null
        // instead of building a wrapper around a null context.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is handed to the component's factory, which falls back to it.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guards against double injection, since both onAttach overloads call this method.
        if (!this.injected) {
            this.injected = true;
            ((PrivacyFragmentInjector)generatedComponent()).injectPrivacyActivity_PrivacyFragment(
                    UnsafeCasts.<PrivacyActivity.PrivacyFragment>unsafeCast(this));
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
        // The clone makes inflated views resolve their context to the component wrapper.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Reattaching to a different activity fails here because componentContext is cached and
        // never replaced.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}

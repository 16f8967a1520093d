package com.oplus.community.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dalreren.perftest.ComponentContextFlags;
import com.dalreren.perftest.ComponentManager;
import com.dalreren.perftest.ComponentHolder;
import com.dalreren.perftest.DividedRecyclerFragment;
import com.dalreren.perftest.HiltViewModelFactory;
import com.dalreren.perftest.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the privacy fragment: gives it a component-backed Context, builds the component lazily
 * and injects exactly once on attach.
 */
public abstract class Hilt_PrivacyFragment extends DividedRecyclerFragment implements ComponentHolder {
    private ContextWrapper componentContext;
    private volatile ComponentManager componentManagerInstance;
    private boolean hasComponentContext = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // Created only on first use; later calls keep the original wrapper, so its Activity must
        // stay the same.
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.hasComponentContext = ComponentContextFlags.hasContextFlag(super.getContext());
        }
    }

    @Override
    public final ComponentManager componentManager() {
        // Volatile plus a second check under the lock make sure one manager instance is created
        // and fully published.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless a context flag was recorded, matching the usual
        // fragment behaviour before attach.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createForFragment(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Set before injecting, so a repeated onAttach never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((PrivacyFragmentInjector)generatedComponent()).injectPrivacyActivity_PrivacyFragment(
                    UnsafeCasts.<PrivacyActivity.PrivacyFragment>cast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The wrapper is built before inject() because injection reads the component, which
        // depends on it.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(
                ComponentManager.createLayoutInflater(baseLayoutInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check fails when an earlier wrapper belongs to another Activity, meaning the
        // fragment outlived its host.
        Preconditions.checkState(
                contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}

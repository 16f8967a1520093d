package com.oplus.reward.ui.checkin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dalreren.perftest.CheckInInjector;
import com.dalreren.perftest.ComponentHolder;
import com.dalreren.perftest.ComponentManager;
import com.dalreren.perftest.HiltViewModelFactory;
import com.dalreren.perftest.Preconditions;
import com.dalreren.perftest.ContextFlags;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CheckInFragment that wraps the host context so injection and inflation use the
 * fragment's component, and injects once on attach.
 */
public abstract class Hilt_CheckInFragment extends androidx.fragment.app.k implements ComponentHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix = false;
    private volatile ComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_CheckInFragment() {
    }

    Hilt_CheckInFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // The wrapper and the flag are only computed once, on the first call after the fragment
        // has a host context.
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextFlags.shouldDisableGetContextFix(super.getContext());
        }
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override // com.dalreren.perftest.ComponentHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.k
    public Context getContext() {
        // While detached, null is returned unless the flag turns this off; otherwise the cached
        // wrapper is returned, even after detaching.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call this method, so the flag keeps injection to a single run.
        if (!this.injected) {
            this.injected = true;
            ((CheckInInjector) generatedComponent()).injectCheckInFragment((CheckInFragment) UnsafeCasts.cast(this));
        }
    }

    @Override // androidx.fragment.app.k
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.k
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment attached again to a different activity fails here, because its wrapper and
        // injected objects are tied to the first activity.
        Preconditions.checkState(contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.k
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-aware context so views inflated for this
        // fragment can reach its component.
        return layoutInflater.cloneInContext(ComponentManager.createInflaterContext(layoutInflater, this));
    }

    @Override // com.dalreren.perftest.ComponentHolder
    public final ComponentManager componentManager() {
        // Double-checked locking, with the volatile field, makes sure only one manager is created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}

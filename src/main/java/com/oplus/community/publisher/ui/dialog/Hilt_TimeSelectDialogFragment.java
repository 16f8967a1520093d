/*
 * Gives a panel dialog fragment Hilt injection by wrapping its host context in a component context
 * and injecting on attach. The wrapper is built once, on the first attach or getContext call, and
 * getContext then returns it in place of the raw host context. The component manager is created
 * lazily under a lock and backs both injection and the view-model factory. Layout inflaters are
 * cloned into a wrapped context so inflated views see the component too. Both onAttach overloads
 * inject, and the injected flag keeps the second call from repeating it.
 */
package com.oplus.community.publisher.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.garberex.appcompat.panel.COUIPanelFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import com.dalreren.perftest.TimeSelectDialogFragmentInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TimeSelectDialogFragment extends COUIPanelFragment implements GeneratedComponentManagerHolder {
    /**
     * Built from the framework context on first use and reused afterwards; onAttach(Activity)
     * compares its activity with a new one.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the context flags when the wrapper is built, and it decides what getContext
     * returns while the framework context is null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_TimeSelectDialogFragment() {
        this.disableGetContextFix = false;

        componentManagerLock = new Object();
        injected = false;
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag, and later calls keep both
        // unchanged.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Same double-checked locking as in the activity base, so at most one manager is created
        // even if threads race.
        if (componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
               if (componentManager == null) {
                   componentManager = createComponentManager();
               }
            }
        }
        return componentManager;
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
        // With the flag false and no framework context, as when the fragment is detached, this
        // returns null; with the flag true it falls through and returns the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guards against double injection because both onAttach overloads call this method.
        if (!injected) {
            injected = true;
            TimeSelectDialogFragmentInjector timeSelectDialogFragmentInjector = (TimeSelectDialogFragmentInjector) generatedComponent();

            TimeSelectDialogFragment timeSelectDialogFragment = (TimeSelectDialogFragment) UnsafeCasts.unsafeCast(this);
            timeSelectDialogFragmentInjector.injectTimeSelectDialogFragment(timeSelectDialogFragment);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, and because inject is guarded, the overload below
        // does no second injection.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned into a wrapper around itself, so views inflated for this
        // fragment get a component-aware context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must belong to this same activity, so reattaching the fragment to a
        // different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

/*
 * Sets up a DialogFragment base class so that Dagger Hilt can build a fragment component and
 * inject CheckInFragment from it. On attach, the host context is wrapped once. Then inject() casts
 * the lazily built component to CheckInInjector and passes this fragment to injectCheckInFragment.
 * getContext, the layout inflater and the default ViewModel factory all return that wrapped or
 * Hilt-aware state in place of the plain one. The wrapper and the component manager are cached in
 * fields, so getContext returns a wrapper only once a host context exists.
 */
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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CheckInFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the host context, on first attach or on the first getContext call; null
     * until then.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is built. When true, getContext no longer
     * returns null for a fragment with no host.
     */
    private boolean disableGetContextFix = false;
    /**
     * Volatile so that the unlocked first null check in componentManager() sees a manager written
     * by another thread.
     */
    private volatile FragmentComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject(), and this flag limits injection to one run per
     * instance.
     */
    private boolean injected = false;

    Hilt_CheckInFragment() {
    }

    Hilt_CheckInFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // The null check makes repeated attaches and getContext calls reuse the first wrapper
        // instead of building a new one.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable factory. componentManager() calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.DialogFragment
    public Context getContext() {
        // With no host context this returns null, unless the fix flag is disabled. In that case it
        // falls through to the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CheckInInjector) generatedComponent()).injectCheckInFragment((CheckInFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Injection runs after the wrapper exists, so the component is built against the attached
        // context.
        inject();
    }

    @Override // androidx.fragment.app.DialogFragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper kept from an earlier attach must belong to this same activity. A fragment
        // reattached to a different activity fails this check with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.DialogFragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context, so views inflated by this fragment get the
        // component-aware context rather than the bare host one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the second null check, made under the lock, keeps two racing
            // callers from each building a manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}

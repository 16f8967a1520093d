/*
 * Base for a Hilt-managed data-binding fragment. On attach it builds a component context wrapper
 * and injects the fragment once through the generated component. It also returns that wrapper from
 * getContext, clones layout inflaters onto a wrapped context and supplies Hilt's view model
 * factory. componentManager creates the FragmentComponentManager lazily under double-checked
 * locking. Injection depends on it, because inject casts generatedComponent() to
 * TrendingFragment_GeneratedInjector and this fragment to TrendingFragment, so the concrete
 * instance must be a TrendingFragment.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.oplus.community.common.ui.architecture.BaseFragment;
import com.oplus.community.search.ui.fragment.TrendingFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.search.ui.fragment.TrendingFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ManagedComponentFragment<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * True when FragmentGetContextFix is disabled for the context; getContext then keeps returning
     * the wrapper after the base context has gone.
     */
    private boolean contextReady;
    /**
     * Set before injecting, so repeated attach callbacks inject only once.
     */
    private boolean injected;
    private final Object lock;

    public ManagedComponentFragment() {
        this.contextReady = false;
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper only once, so calls from both onAttach overloads and getContext reuse the
     * first wrapper.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null until attach (base context null, contextReady false). Once attached, it returns
     * the component wrapper rather than the base context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((TrendingFragment_GeneratedInjector) generatedComponent()).injectTrendingFragment((TrendingFragment) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Sets up the wrapper before inject(), because injection reads the generated component through
     * this fragment.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Each inflater is cloned with a component context wrapper, so views inflated by this fragment
     * see the wrapped context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The volatile field plus the second null check under lock mean that concurrent first calls
     * create a single manager.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Rejects a re-attach to an activity other than the one the existing wrapper belongs to. The
     * first attach, with no wrapper yet, always passes.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

/*
 * Gives a data-binding fragment a Hilt component: a component manager built once on first use, a
 * context wrapper made on attach, and members injection run from both onAttach overloads. Order
 * matters here, because each onAttach creates the wrapper before inject() asks
 * generatedComponent() for the injector. getContext() and onGetLayoutInflater() then hand the
 * wrapped context to callers and to inflated views. The wrapper and the injected flag last for the
 * life of the instance, so a later attach reuses them rather than rebuilding them.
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

import com.oplus.community.circle.ui.fragment.CircleJoinedAllListFragment;
import com.oplus.community.common.ui.architecture.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.circle.ui.fragment.CircleJoinedAllListFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectFragment<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding> implements GeneratedComponentManagerHolder {
    /**
     * Created by the first initializeComponentContext() call and kept from then on; getContext()
     * returns this wrapper in place of the base context.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManagerInstance;
    /**
     * True when FragmentGetContextFix reports the fix disabled; getContext() then returns the
     * wrapper even while the base context is null.
     */
    private boolean contextFlag;
    private final Object lock = new Object();
    private boolean injected = false;

    public BaseInjectFragment() {
        this.contextFlag = false;
    }

    /**
     * Does nothing once a wrapper exists, so repeated attaches keep the first wrapper and the flag
     * read with it.
     */
    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
        // With no base context and the flag false, callers get null rather than the wrapper.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag limits injection to one run per instance, though both onAttach overloads call
        // this method.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CircleJoinedAllListFragment_GeneratedInjector) generatedComponent()).injectCircleJoinedAllListFragment((CircleJoinedAllListFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context wrapped around this fragment,
        // not the plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (this.componentManagerInstance == null) {
            synchronized (this.lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If an earlier attach already made a wrapper, the new activity must be the one that
        // wrapper resolves to; otherwise checkState fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

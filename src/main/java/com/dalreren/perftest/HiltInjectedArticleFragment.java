/*
 * Base fragment that connects a video fragment to Hilt. It lazily creates a
 * FragmentComponentManager, wraps the fragment's context so lookups reach the fragment component,
 * and injects fields once on attach. The attach callbacks build the wrapper first and then call
 * inject, which casts the fragment to ArticleFragment and hands it to the component's injector.
 * getContext, onGetLayoutInflater and the view-model factory all route through the same component.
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

import com.oplus.community.circle.ui.fragment.ArticleFragment;
import com.oplus.community.common.ui.architecture.BaseVideoFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import com.oplus.community.circle.ui.fragment.ArticleFragment_GeneratedInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltInjectedArticleFragment<ViewBinding extends ViewDataBinding> extends BaseVideoFragment<ViewBinding> implements GeneratedComponentManagerHolder {
    private ContextWrapper baseContext;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManagerInstance;
    /**
     * Set from the get-context-fix flag. When true, getContext keeps returning the wrapper even
     * after the fragment's own context is gone.
     */
    private boolean contextAvailable = false;
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is built once, so later calls keep the wrapper made on the first attach.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the first check skip the lock once a
        // manager exists. The second check under componentLock stops two threads from each
        // creating one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null. Unless the fix is disabled, null is returned
        // instead of the old wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initializeComponentContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created for this fragment can be supplied by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag limits injection to one run even though both onAttach overloads call this
        // method.
        if (!this.injected) {
            this.injected = true;
            ((ArticleFragment_GeneratedInjector) generatedComponent()).injectArticleFragment((ArticleFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // which happens if the same fragment instance is attached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

/*
 * Base fragment that wraps its context in a component context wrapper and injects the concrete
 * fragment on attach. The component manager is created lazily and shared by generatedComponent and
 * inject. The wrapper is built once, on the first attach or on a getContext call with a base
 * context present, and getContext then returns it. Either onAttach overload performs the
 * injection, and a flag keeps it to one run per instance.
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
import com.oplus.community.topic.ui.fragment.TopicSearchRecommendFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.topic.ui.fragment.TopicSearchRecommendFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding> implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    /**
     * Read once, when the wrapper is built; when true, getContext hands out the wrapper even with
     * no base context.
     */
    private boolean ignoreMissingBaseContext = false;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that both onAttach overloads, which may run for one attach, inject only
     * once.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.ignoreMissingBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Without a base context the wrapper is only handed out when the flag allows it
        if (super.getContext() == null && !this.ignoreMissingBaseContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory using this fragment, so view models created here go through
        // the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // The concrete fragment must be a TopicSearchRecommendFragment and the component must
        // implement its generated injector, or the casts below throw ClassCastException.
        this.injected = true;
        ((TopicSearchRecommendFragment_GeneratedInjector) generatedComponent()).injectTopicSearchRecommendFragment((TopicSearchRecommendFragment) UnsafeCasts.unsafeCast(this));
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
        // Clones the inflater with a context wrapper built for this fragment, so views it inflates
        // get that wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field makes a manager published by one thread
        // visible to others, and the second null check under the lock stops two threads from
        // creating two managers.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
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
        ContextWrapper contextWrapper = this.componentContext;
        // Reattachment is allowed only to the activity the existing wrapper resolves to; attaching
        // to a different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

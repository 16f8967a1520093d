/*
 * Adds Hilt dependency injection to a data-binding fragment. Attaching builds a context wrapper
 * over the host context and then injects once through the generated component; that cast requires
 * this instance to be a CircleInfoListFragment. The component manager is created lazily behind
 * double-checked locking. getContext, the layout inflater and the default ViewModel factory all
 * hand out Hilt-wrapped versions tied to this fragment.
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
import com.oplus.community.publisher.ui.fragment.circle.CircleInfoListFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment for Hilt binding components.
 */
public abstract class HiltBindingFragment<ViewBinding extends ViewDataBinding>
        extends BaseFragment<ViewBinding> implements GeneratedComponentManagerHolder {

    /**
     * Built once from the host context and never reset; onAttach(Activity) checks it to detect a
     * reattach to another activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; while true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean contextReady = false;
    private boolean injected = false;

    /**
     * Volatile so the unlocked read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object lock = new Object();

    /**
     * Initializes the component context once.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Calls super.getContext() because the overridden getContext calls back into this
            // method and would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates the default component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        // Subclasses may override this; componentManager calls it at most once, under the lock.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag still false, for example before the first attach, this
        // returns null and builds no wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited factory, so ViewModels can take injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs dependency injection if not already done.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so if both onAttach overloads run for one
            // attach, only the first one injects.
            injected = true;
            ((CircleInfoFragmentHost) generatedComponent())
                    .injectCircleInfoListFragment((CircleInfoListFragment) UnsafeCasts.unsafeCast(this));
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped around the inflater and this
        // fragment, not the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (lock) {
                // Checked again inside the lock, so two threads racing past the first check create
                // only one manager.
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never rebuilt, so attaching to an activity other than the one it wraps
        // fails this check instead of keeping a stale context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

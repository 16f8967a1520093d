/*
 * Hilt base for a data-binding fragment. Each attach wraps the host context and injects fields
 * once through the generated component, which is cast to the CirclePlazaFragment injector, so the
 * runtime instance must be a CirclePlazaFragment. The component manager is built lazily, and
 * getContext, the layout inflater and the default ViewModel factory all go through Hilt so
 * inflated views and view models can receive dependencies.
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

import com.oplus.community.circle.ui.fragment.CirclePlazaFragment;
import com.oplus.community.common.ui.architecture.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.circle.ui.fragment.CirclePlazaFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCirclePlazaFragment<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding>
        implements GeneratedComponentManagerHolder {

    /**
     * Created on the first attach and then kept; onAttach(Activity) checks that later attaches
     * come from the same activity.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so the lock-free null check in componentManager sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is built; when true, getContext keeps returning
     * the wrapper after detach.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject a one-shot, since onAttach can run more than once.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A reattach to a different activity is rejected, because the cached wrapper and injected
        // fields belong to the first one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        // Runs after super.onAttach so the fragment is already attached when the generated
        // component is requested.
        inject();
    }

    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the fix is disabled, in which case the cached
        // wrapper is still returned.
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

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check skips the lock once the manager exists; the inner one stops two threads
        // that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a reentrant call during injection does not inject again.
            injected = true;
            ((CirclePlazaFragment_GeneratedInjector) generatedComponent())
                    .injectCirclePlazaFragment((CirclePlazaFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the cloned inflater see a component context and can resolve Hilt
        // dependencies from it.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

}

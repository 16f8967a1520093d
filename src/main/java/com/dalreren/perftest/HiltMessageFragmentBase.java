/*
 * Adds Hilt dependency injection to the message screen's data-binding fragment. Both onAttach
 * overloads build a context wrapper once and then run a single injection through the generated
 * component; the casts there require the component to be a MessageFragment_GeneratedInjector and
 * this instance to be a MessageFragment. The component manager is created lazily under a lock. The
 * context, layout inflater and default ViewModel factory are all replaced with Hilt-aware versions
 * bound to this fragment.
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

import com.oplus.community.social.fragment.MessageFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.social.fragment.MessageFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the message fragment that gets its dependencies injected through Hilt.
 */
public abstract class HiltMessageFragmentBase<ViewBinding extends ViewDataBinding> extends com.oplus.community.common.ui.architecture.BaseFragment<ViewBinding> implements GeneratedComponentManagerHolder {

    /**
     * Created on the first attach or the first getContext call that gets through, and kept for the
     * fragment's lifetime.
     */
    private ContextWrapper contextWrapper;

    /**
     * Stays false until the wrapper is built; it then holds whether FragmentGetContextFix is
     * disabled for the host context.
     */
    private boolean contextReady = false;
    /**
     * Guards inject so the generated injector runs at most once per instance.
     */
    private boolean injected = false;

    /**
     * Volatile because componentManager reads it outside the lock in its double-checked path.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object lock = new Object();

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Must read super.getContext(); the overridden getContext calls this method, so using
            // it here would recurse without end.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        // Hook that componentManager calls at most once, inside its lock.
        return new FragmentComponentManager(this);
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a host context, a wrapper is only returned when the context flag is set.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the inherited factory lets Hilt supply ViewModels that need injected
        // dependencies and fall back to the inherited factory otherwise.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this fragment's dependencies once.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set first, so a second attach call, for example through the other
            // onAttach overload, skips injection.
            injected = true;
            ((MessageFragment_GeneratedInjector) generatedComponent()).injectMessageFragment((MessageFragment) UnsafeCasts.unsafeCast(this));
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
        // Cloning the inflater with a Hilt wrapper gives inflated views a context that can reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (lock) {
                // The second null check inside the lock stops two threads from each creating a
                // manager.
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Since the wrapper is kept from the first attach, attaching the same instance to a
        // different activity fails here with the message below.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

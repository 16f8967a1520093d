/*
 * Gives SplashFragment Hilt injection. On attach, the host context is wrapped with the fragment's
 * component, and SplashFragment is then injected once through a component manager that is created
 * on first use. getContext and onGetLayoutInflater hand out wrapped contexts, so code and inflated
 * views see the fragment component, and the default ViewModel factory goes through Hilt's fragment
 * factory. Both onAttach overloads call initializeComponentContext before inject, because the
 * component needs the wrapper to exist.
 */
package com.oplus.community.screens.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import com.dalreren.perftest.SplashFragmentInjector;
import dagger.hilt.internal.UnsafeCasts;

// Hilt


public abstract class Hilt_SplashFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Holds the FragmentGetContextFix flag. When it is true, getContext keeps returning the
     * wrapper even after super.getContext() has become null.
     */
    private boolean contextReady = false;
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, so the same wrapper identity lasts for the
        // fragment's whole life.
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private ContextWrapper wrappedContext;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag unset, this returns null instead of a wrapper. In
        // every other case it returns the wrapper, creating it on first use.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initializeComponentContext();
            return wrappedContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Set once injection has run, so a second onAttach call does not inject again.
     */
    private boolean injected = false;

    protected void inject() {
        // Both onAttach overloads call inject, and the platform's onAttach(Context) can also call
        // onAttach(Activity), so this guard keeps injection to one run.
        if (!injected) {
            injected = true;
            ((SplashFragmentInjector) generatedComponent()).injectSplashFragment((SplashFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    Hilt_SplashFragment() {
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context so that views inflated for this fragment
        // can reach the fragment component.
        Context c = FragmentComponentManager.createContextWrapper(layoutInflater, this);
        return layoutInflater.cloneInContext(c);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Uses double-checked locking, and the volatile field publishes the manager to other
        // threads. createComponentManager runs at most once per instance.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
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
        ContextWrapper wrappedContext = this.wrappedContext;
        // Throws if a wrapper already exists for a different activity, meaning the same instance
        // was attached to a second host.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }
}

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

import com.dalreren.perftest.ComponentHolder;
import com.dalreren.perftest.ComponentManager;
import com.dalreren.perftest.ContextFlags;
import com.dalreren.perftest.HiltViewModelFactory;
import com.dalreren.perftest.Preconditions;
import com.dalreren.perftest.SplashFragmentInjector;
import dagger.hilt.internal.UnsafeCasts;

// Hilt


public abstract class Hilt_SplashFragment extends Fragment implements ComponentHolder {
    private boolean contextReady = false;
    private volatile ComponentManager componentManagerCache;
    private final Object componentLock = new Object();

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the host context
     * changes.
     */
    private void initializeComponentContext() {
        if (wrappedContext == null) {
            wrappedContext = ComponentManager.createContextWrapper(super.getContext(), this);
            // Records readiness from the host context so getContext can still hand out the wrapper
            // after the fragment is detached.
            contextReady = ContextFlags.isReady(super.getContext());
        }
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    private ContextWrapper wrappedContext;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only before attach when the host context was never marked ready; otherwise
        // callers get the wrapped context, not the raw one.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initializeComponentContext();
            return wrappedContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    /**
     * The flag makes injection happen at most once, although both onAttach overloads call this
     * method.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SplashFragmentInjector) generatedComponent()).injectSplashFragment((SplashFragment) UnsafeCasts.cast(this));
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
        // Inflated views get a context tied to this fragment's component, so views can be injected
        // from it.
        Context c = ComponentManager.createLayoutInflaterContext(layoutInflater, this);
        return layoutInflater.cloneInContext(c);
    }

    @Override
    public final ComponentManager componentManager() {
        // Double-checked locking: the volatile field lets readers skip the lock once set, and the
        // lock keeps two threads from creating two managers.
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
        // A second attach to a different activity would leave the wrapper and injected objects
        // bound to the old one, so it fails fast.
        Preconditions.checkState(
                wrappedContext == null || ComponentManager.getActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }
}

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

/**
 * Fragment base that wraps its context for the component, builds the component manager lazily and
 * injects members once per instance.
 */
public abstract class ManagedComponentFragment<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding> implements ComponentHolder {
    private ContextWrapper contextWrapper;
    private volatile ComponentManager cachedComponentManager;
    private boolean contextReady;
    private boolean injected;
    private final Object lock;

    public ManagedComponentFragment() {
        this.contextReady = false;
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper only once; later attaches keep the first wrapper. The contextReady flag
     * is read from the same host context.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            this.contextWrapper = ComponentManager.wrapContext(super.getContext(), this);
            this.contextReady = ContextFlags.isEnabled(super.getContext());
        }
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, with the flag off, reports no context rather than wrapping a null one.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this, so the injected flag keeps injection to a single run.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((TrendingFragmentGeneratedInjector) generatedComponent()).injectTrendingFragment((TrendingFragment) UnsafeCasts.cast(this));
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
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so views inflated by this fragment see the wrapped context.
        return onGetLayoutInflater.cloneInContext(ComponentManager.wrapInflaterContext(onGetLayoutInflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        // Double-checked locking; the volatile field lets other threads see the finished manager.
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must resolve to the same activity as the existing wrapper, or this check
        // fails with the message.
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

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
import com.oplus.community.publisher.ui.fragment.circle.CircleCategoryListFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.publisher.ui.fragment.circle.CircleCategoryListFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that sets up a component context and injects {@link CircleCategoryListFragment}
 * when attached.
 */
public abstract class HiltFragmentBase2<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding> implements GeneratedComponentManagerHolder {

    /** Cached {@link ContextWrapper} handed out by {@link #getContext()}. */
    private ContextWrapper contextWrapper;

    /** Whether {@link #getContext()} returns the wrapper even when the host context is null. */
    private boolean contextRequired = false;
    /**
     * volatile so that the unlocked first check in componentManager sees a fully built instance.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call inject, so this flag keeps injection to a single run per
     * fragment.
     */
    private boolean injected = false;

    /**
     * Initialize {@link #contextWrapper} and {@link #contextRequired}.
     */
    private void initializeComponentContext() {
        // The wrapper and contextRequired are set together, once; later calls keep the first
        // values.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
            contextRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    /** Creates a {@link FragmentComponentManager} to be saved and reused for later calls to {@link #componentManager()}. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: createComponentManager runs at most once, even under concurrent
        // calls.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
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

        // A wrapper created earlier must belong to this same activity; a retained fragment
        // reattached to another activity is rejected here.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
    /**
     * Subclasses overriding this should keep the injected guard, since it is reached from both
     * attach paths.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CircleCategoryListFragment_GeneratedInjector) this.generatedComponent()).injectCircleCategoryListFragment((CircleCategoryListFragment) UnsafeCasts.unsafeCast(this));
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
        // The inflater is cloned so that it uses the component context.
        LayoutInflater lazyInflater = super.onGetLayoutInflater(savedInstanceState);
        return lazyInflater.cloneInContext(FragmentComponentManager.createContextWrapper(lazyInflater, /*fragment=*/ this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach or after detach this returns null, unless contextRequired forces the
        // wrapper out.
        if (super.getContext() == null && !contextRequired) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }
}

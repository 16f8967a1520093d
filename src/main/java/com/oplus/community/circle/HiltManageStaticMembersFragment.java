/*
 * Base class for the manage screen's static-members fragment that adds dependency injection to the
 * base static fragment. Attaching wraps the host context once, builds the fragment component
 * manager lazily, and injects the concrete fragment through ManageStaticMembersInjector.
 * getContext, the layout inflater and the default view-model factory all return Hilt wrappers
 * bound to this fragment. Both onAttach overloads share the cached wrapper and the injected flag,
 * so the first one to run does the setup.
 */
package com.oplus.community.circle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import com.oplus.community.circle.ui.fragment.BaseStaticMembersFragment;
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel;
import com.dalreren.perftest.DiffItem;

/**
 * Hilt base for {@link ManageMembersActivity.StaticMembersFragment}: wraps the fragment's context
 * for its component and injects the fragment once it is attached.
 */
public abstract class HiltManageStaticMembersFragment<T extends BaseMembersViewModel<D>, D extends DiffItem> extends BaseStaticMembersFragment<T, D> implements GeneratedComponentManagerHolder {
    /**
     * Built once under componentManagerLock; volatile so the unlocked fast path reads a fully
     * published manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * Read from the first base context; when true, getContext keeps returning the wrapper after
     * the base context is gone.
     */
    private boolean disableGetContextFallback;
    private final Object componentManagerLock = new Object();
    private boolean injected;
    private ContextWrapper componentContext;

    public HiltManageStaticMembersFragment() {
        super();
        disableGetContextFallback = false;
        injected = false;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Made from the host context the first time it is non-null and never replaced, so
            // later host changes are not picked up.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @Override
    public final Object generatedComponent() {
        // The first call builds the fragment's component; inject depends on it to get the
        // injector.
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // With no host yet and the flag false, null is returned rather than a wrapper over a
        // missing context.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so view models obtained through the default provider can
        // receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this Fragment if it has not already been injected.
     */
    protected void inject() {
        // Guard against double injection: one attach can reach inject through both onAttach
        // overloads.
        if (!injected) {
            injected = true;
            ((ManageStaticMembersInjector) generatedComponent()).injectManageMembersActivity_StaticMembersFragment((ManageMembersActivity.StaticMembersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@NonNull Activity activity) {
        // The check below fails with IllegalStateException if the cached wrapper's activity
        // differs from the new activity.
        super.onAttach(activity);
        // An existing component context must belong to the same activity
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the base inflater's settings but carries a context wrapper that refers
        // to this fragment.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    /**
     * Returns the Fragment's {@link FragmentComponentManager}
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Created lazily with double-checked locking.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so concurrent first callers create only one manager.
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }
}

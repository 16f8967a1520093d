/*
 * Hilt base for search result fragments generic over a ViewModelBase view model and its element
 * type. Each attach builds a component context wrapper once and performs a single field injection
 * through the generated component, cast to the UserSearchResultsFragment injector, so the runtime
 * instance must be a UserSearchResultsFragment. The component manager is lazily created under a
 * lock, and context lookups, layout inflation and default view model creation are all passed
 * through Hilt.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.oplus.community.search.ui.fragment.SearchResultsFragment;
import com.oplus.community.search.ui.fragment.UserSearchResultsFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.search.ui.fragment.UserSearchResultsFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltUserSearchResultsFragment<VM extends ViewModelBase<E>, E>
        extends SearchResultsFragment<VM, E> implements GeneratedComponentManagerHolder {

    /**
     * Built on first attach and kept for the fragment's lifetime; reused by getContext and checked
     * on later attaches.
     */
    private ContextWrapper componentContext;
    /**
     * volatile lets componentManager read it without the lock after the first creation.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * When true, a detached fragment's getContext still returns the wrapper instead of null.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * One-shot flag: injection runs on the first attach only.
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
        // Attaching again to a different activity fails here, because the wrapper and injected
        // fields were built for the first activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Injection follows super.onAttach so the fragment is attached before the component is
        // created.
        inject();
    }

    @Override
    public Context getContext() {
        // The null result applies only while detached and with the fix enabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is given to Hilt, which returns the factory used for this
        // fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The lock is taken only while the manager is null; the second check keeps a racing thread
        // from creating another one.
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
            // Set first, so if injection triggers inject again it returns without injecting.
            injected = true;
            ((UserSearchResultsFragment_GeneratedInjector) generatedComponent())
                    .injectUserSearchResultsFragment((UserSearchResultsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a component context, letting them obtain Hilt dependencies.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }


}

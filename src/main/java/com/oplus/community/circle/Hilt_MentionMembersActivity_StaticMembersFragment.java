/*
 * Brings Hilt injection to a BaseStaticMembersFragment subclass. Each attach first ensures a
 * ContextWrapper over the host context for the fragment component, then injects
 * MentionMembersActivity.StaticMembersFragment if that has not yet happened. The wrapper backs
 * getContext and the cloned layout inflater, and Hilt's factory handles ViewModel creation. The
 * component comes from one FragmentComponentManager created lazily under componentLock.
 */
package com.oplus.community.circle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.oplus.community.circle.ui.fragment.BaseStaticMembersFragment;
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel;
import com.dalreren.perftest.DiffItem;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Type parameters go unchanged to the base fragment; the bound makes T a view model over the same
 * D.
 */
public abstract class Hilt_MentionMembersActivity_StaticMembersFragment<T extends BaseMembersViewModel<D>, D extends DiffItem> extends BaseStaticMembersFragment<T, D> implements GeneratedComponentManagerHolder {
    private boolean fallbackContextEnabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set once in inject and never cleared; it outlives detach, so re-attaching does not inject
     * twice.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;

    private void initializeComponentContext() {
        // Only the first call does anything. Both fields are written together, so a non-null
        // wrapper implies the flag is settled.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fallbackContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Defaults to false; set true on the first attach, or when the stored wrapper's activity
        // is this activity.
        boolean sameActivity = false;
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        // A retained fragment re-attached to a new activity fails here with the message below.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MentionMembersActivity_StaticMembersFragment_GeneratedInjector) generatedComponent()).injectMentionMembersActivity_StaticMembersFragment((MentionMembersActivity.StaticMembersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.fallbackContextEnabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * The Hilt factory delegates to the factory from super for view models that Hilt does not
     * create.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The same component object that inject uses, taken from the lazily built manager.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked: the first, unlocked null check avoids the lock after setup. The second,
     * under componentLock, keeps two racing threads from creating two managers.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}

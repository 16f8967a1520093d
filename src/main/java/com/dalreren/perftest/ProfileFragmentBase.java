/*
 * Article-list fragment base, generic over a SimpleArticleViewModel, that takes part in Hilt
 * injection. Both onAttach overloads make sure the component context wrapper exists and then call
 * inject. componentManager, generatedComponent and inject share one lazily created manager, and
 * getContext, onGetLayoutInflater and the default ViewModel factory hand out wrapped versions of
 * what the superclass gives.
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

import com.oplus.community.profile.ui.fragment.AbstractArticleListFragment;
import com.oplus.community.profile.ui.fragment.UserReserveFragment;
import com.oplus.community.profile.ui.viewmodels.SimpleArticleViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.profile.ui.fragment.UserReserveFragment_GeneratedInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Article-list fragment base. It builds its FragmentComponentManager lazily and, on attach, injects itself
 * once as a UserReserveFragment.
 */
public abstract class ProfileFragmentBase <VM extends SimpleArticleViewModel>
    extends AbstractArticleListFragment<VM>
    implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    private boolean contextReady;

    /**
     * Marked volatile because componentManager reads it outside the lock; without it another
     * thread could see a partly built manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    private boolean injected;

    public ProfileFragmentBase() {
        contextReady = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check skips locking once a manager exists; the inner one stops two racing
        // threads from each creating one.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }


    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must belong to this activity or checkState fails; the
        // first attach passes since the wrapper is null.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }


    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady copies the FragmentGetContextFix flag; when true, getContext returns
            // the cached wrapper even after the superclass context is null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, callers get null rather than the cached
        // wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Called from componentManager under componentLock while no manager is cached; subclasses can
     * override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag flips before the injector call, so a second attach skips injection even if the
        // first throws; UnsafeCasts does no check, so the instance must really be a
        // UserReserveFragment.
        if (!injected) {
            injected = true;
            ((UserReserveFragment_GeneratedInjector) generatedComponent()).injectUserReserveFragment(
                UnsafeCasts.<UserReserveFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Hilt base for post fragments whose view model extends PublishArticleViewModel. Attaching wraps
 * the host context in a component context and injects fields a single time through the generated
 * component cast to the MomentPostFragment injector, so the runtime instance must be a
 * MomentPostFragment. getContext, the inflater for the fragment's views and the default ViewModel
 * factory all route through Hilt, and the component manager is created on first use.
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

import com.oplus.community.publisher.ui.fragment.thread.CommonPostFragment;
import com.oplus.community.publisher.ui.fragment.thread.MomentPostFragment;
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.publisher.ui.fragment.thread.MomentPostFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMomentPostFragment<VM extends PublishArticleViewModel>
        extends CommonPostFragment<VM> implements GeneratedComponentManagerHolder {

    /**
     * Wrapper around the first host context; later calls reuse it instead of rewrapping.
     */
    private ContextWrapper componentContext;
    /**
     * The unlocked first read in componentManager relies on this being volatile to see a fully
     * built instance.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so repeated attaches do not inject fields twice.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call wraps, and the fix flag below is captured at that same moment.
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
        // If the cached wrapper resolves to another activity, the attach fails, since retained
        // Hilt fragments would keep dependencies from the old host.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        // Called after the wrapper exists and super.onAttach has run, so the component is
        // requested from an attached fragment.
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
        // Null is returned only when detached with the fix enabled; with the fix disabled the
        // cached wrapper outlives detachment.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds this fragment's view model factory around the inherited one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: at most one manager is created even if several threads call this
        // first.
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
            // The flag flips before the injector call, so a nested inject call is a no-op.
            injected = true;
            ((MomentPostFragment_GeneratedInjector) generatedComponent())
                    .injectMomentPostFragment((MomentPostFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a component context, so views it inflates can get Hilt bindings.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

}

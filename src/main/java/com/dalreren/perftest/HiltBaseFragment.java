/*
 * Hilt setup for a BaseFragment subclass: it lazily builds a component manager, wraps the
 * fragment's context in a Hilt context wrapper, and injects the fragment once on attach. Both
 * onAttach overloads set up the wrapper before injecting. getContext, the layout inflater and the
 * default view-model factory all route through Hilt, so later lookups see the injected component.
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

import com.oplus.community.circle.ui.fragment.CreateCircleFragment;
import com.oplus.community.common.ui.architecture.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base fragment that injects {@link CreateCircleFragment}.
 *
 * @param <ViewBinding> the ViewBinding type of the fragment.
 */
public abstract class HiltBaseFragment<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding>
        implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;

    /**
     * True only when the get-context fix flag is disabled; then getContext keeps returning the
     * wrapper after detach instead of null.
     */
    private boolean contextInjected = false;

    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    private boolean injected = false;

    /**
     * Adds Hilt-specific parts to default {@link android.content.Context} initialization.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* rebindOnAttach= */ this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Lazily creates the {@link FragmentComponentManager} under a lock.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the generated component for this fragment.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager()
                .generatedComponent();
    }

    /**
     * Injects this fragment once through the generated component.
     */
    protected void inject() {
        if (!injected) {
            // Set before the injection call, so a second onAttach or a failure inside injection
            // never starts a second attempt; the instance is cast to CreateCircleFragment, so the
            // concrete fragment must be of that type.
            injected = true;
            ((CreateCircleFragmentInjector) generatedComponent()
            ).injectCreateCircleFragment((CreateCircleFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach while the fix is enabled, there is no host context, so
        // null is returned rather than a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the fragment was already wrapped around a different
        // activity, for example when a retained fragment is reattached elsewhere.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater inside a Hilt wrapper lets views inflated by this fragment resolve
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited default factory and falls back to it for
        // view models that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Hilt wiring for a settings fragment built on BaseFragment: a lazily created component manager
 * supplies the generated component, the host context is wrapped once, and the fragment is injected
 * on its first attach. Both onAttach overloads prepare the wrapper and then inject. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory hand out Hilt-aware objects built
 * from the same component.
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

import com.oplus.community.common.ui.architecture.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base fragment that injects the settings AI fragment.
 *
 * @param <ViewBinding> the ViewBinding type of the fragment.
 */
public abstract class SettingsAiFragmentBase<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding>
        implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;

    /**
     * Holds the flag state read when the wrapper is created; when the fix is disabled, getContext
     * returns the wrapper even after the host context is gone.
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
        // The first unlocked check avoids locking once the manager is built; the second check
        // under the lock keeps racing callers from each creating a manager.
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
            // The flag flips before injecting, so repeated attach calls or a throwing injection
            // never inject twice; the cast to SettingsAiFragmentTarget requires the concrete
            // fragment to be of that type.
            injected = true;
            ((SettingsAiFragmentInjector) generatedComponent()
            ).injectSettingsAIFragment((SettingsAiFragmentTarget) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, callers get null, the same as a plain Fragment
        // that is detached.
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
        // Guards against reattaching to a different activity than the one already wrapped; a
        // mismatch throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt wrapper, so views it inflates can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed to Hilt's factory, which falls back to it for view
        // models that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

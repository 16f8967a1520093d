/*
 * Prepares the settings panel fragment for dependency injection through a lazily created component
 * manager. Attaching wraps the host context once and injects the fragment's members through the
 * component, at most once per instance. getContext and the layout inflater return wrapped contexts
 * so that the component can be found from them. The default view-model factory is handed to the
 * injection library together with the parent's factory.
 */
package com.oplus.community.publisher.ui.fragment.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.garberex.appcompat.panel.COUIPanelFragment;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_SettingsPanelFragment extends COUIPanelFragment implements GeneratedComponentManagerHolder {
    /**
     * Stays false unless the library flag read on first wrap is set. While false, getContext
     * returns null once the underlying context is gone.
     */
    private boolean disableGetContextFix = false;
    /**
     * Volatile so that another thread's unlocked read sees the manager only after it has been
     * fully constructed.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean injected = false;

    /**
     * Guarded by the null check, so the wrapper and the flag are both fixed by the first call.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* watcher= */ this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * This hook is invoked once, inside componentManager's lock, and can be overridden to provide
     * a different manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // The component comes from the manager, which componentManager builds lazily on first
        // access.
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // For example, before attach the fragment has no context and the flag is false, so this
        // returns null without creating a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The parent's default factory is passed in so it can still serve as the fallback factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Setting the flag first makes the second inject call from the other onAttach overload
            // a no-op.
            injected = true;
            ((SettingsPanelFragment_GeneratedInjector) generatedComponent())
                    .injectSettingsPanelFragment((SettingsPanelFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Replaces the parent inflater's context with a wrapper while keeping its other settings,
        // so inflated views can reach the component.
        return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, /* creationContextWatcher= */ this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first null check avoids locking after creation, and the second one inside the lock
        // makes sure only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on the first attach, when no wrapper exists yet, and on reattach to the same
        // activity. It fails for any other activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }
}

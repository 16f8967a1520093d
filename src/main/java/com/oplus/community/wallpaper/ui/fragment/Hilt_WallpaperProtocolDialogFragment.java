/*
 * Supplies dependency injection for WallpaperProtocolDialogFragment on top of a panel fragment. On
 * attach it wraps the host context in a component-aware ContextWrapper, then injects the subclass
 * once through its injector interface. The component manager is created lazily and backs
 * generatedComponent. getContext and onGetLayoutInflater hand out the wrapped context, so views
 * and lookups see the fragment's component.
 */
package com.oplus.community.wallpaper.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.garberex.appcompat.panel.COUIPanelFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WallpaperProtocolDialogFragment extends COUIPanelFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * When false, getContext returns null while the fragment is detached instead of the cached
     * wrapper.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, since both onAttach overloads may call it during one attach.
     */
    private boolean injected;
    private void initializeComponentContext() {
        // The wrapper is built once and reused on later attaches.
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
    @Override
    public Context getContext() {
        // An unattached fragment with the fix enabled reports no context rather than the cached
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    protected void inject() {
        if (!injected) {
            // Set before the call, so any reentrant inject returns early.
            injected = true;
            ((WallpaperProtocolDialogFragment_GeneratedInjector) generatedComponent()).injectWallpaperProtocolDialogFragment(
                    (WallpaperProtocolDialogFragment) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this inflater get the wrapped context, so injection inside them
        // resolves through this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // manager exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity, so reattaching
        // a retained fragment to a new activity fails here.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }
}

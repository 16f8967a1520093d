/*
 * Base fragment that wires Dagger Hilt injection into StickerGridFragment. Each attach wraps the
 * host context once, then injects through a component taken from a FragmentComponentManager that
 * is created lazily. getContext and the layout inflater hand out that wrapper. View models come
 * from Hilt's fragment factory, with the default factory as its delegate.
 */
package com.oplus.community.sticker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltStickerGridFragment extends Fragment
        implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, built once and then reused. onAttach(Activity) compares its
     * activity with the activity of any later attach.
     */
    private ContextWrapper componentContext;

    /** Cached component manager instance. */
    private volatile FragmentComponentManager componentManagerCache;

    /** Whether {@link #getContext()} may return the wrapped context while the fragment is detached. */
    private boolean hasParentContext = false;

    /** Lock used for double checked locking to initialize {@link #componentManagerCache}. */
    private final Object componentLock = new Object();

    /** Whether this fragment has been injected. */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; inject casts this to
     * StickerGridFragment.
     */
    HiltStickerGridFragment() {}

    /** Lazily creates the wrapped context for this fragment. */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(
                            super.getContext(), /* fragment= */ this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Creates the component manager; subclasses may override this method. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null while the fragment has no context, unless {@link #hasParentContext} is set;
     * otherwise returns the wrapped component context.
     */
    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and hasParentContext is false, so
        // null is returned. hasParentContext is only set together with componentContext, so the
        // else branch never wraps a null context after a detach.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /** Injects the dependencies of this fragment once. */
    protected void inject() {
        // AndroidX Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so both overrides reach this method during one attach. The flag is set before
        // injecting and never cleared, which limits injection to one call per instance.
        if (!injected) {
            injected = true;
            ((StickerGridFragment_GeneratedInjector) generatedComponent())
                    .injectStickerGridFragment((StickerGridFragment) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read skips locking once the manager exists; the second read under the lock
        // stops two threads from each creating a manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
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
        // Read before initializeComponentContext, so on a first attach the value is null and the
        // check passes. On a re-attach, the stored wrapper's activity must be this activity or
        // checkState fails with the message below.
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}

package com.oplus.community.profile.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import az.f_2;

import com.oplus.community.common.ui.architecture.BaseFragment;

import dz.c_2;
import dz.d_2;
import dz.e_2;

/**
 * Per-instance injection state for the fragment; each instance keeps its own manager, wrapped
 * context and injected flag.
 */
public abstract class Hilt_DraftsFragment<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding> implements c_2 {
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean hiltContextChecked;
    private boolean injected = false;

    @Override
    public final f_2 componentManager() {
        // Double-checked locking: the field is volatile so a manager built by one thread is fully
        // visible to others, and the lock stops two threads from each creating one.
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, with no context check recorded yet, this returns null as a plain fragment
        // would instead of building a wrapper around a null context.
        if (super.getContext() == null && !hiltContextChecked) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        // Built only once; later calls reuse the first wrapper even if the host context changes,
        // which is why onAttach compares against it.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), /* fragment= */ this);
            hiltContextChecked = wy.a_2.a(super.getContext());
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A repeat attach passes only when the stored wrapper resolves to this same activity; a
        // fragment reattached to another host would otherwise keep a stale wrapper.
        d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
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
        // The flag is set before injecting, so when both onAttach overloads run for one attach,
        // injection still happens only once.
        if (!injected) {
            injected = true;
            ((DraftsFragment_GeneratedInjector) generatedComponent()).injectDraftsFragment((DraftsFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning leaves the parent inflater untouched, while views inflated here use this
        // fragment's context.
        return inflater.cloneInContext(f_2.c(inflater, /* fragment= */ this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it, so the default stays available as
        // the fallback.
        return zy.a_2.b(/* fragment= */ this,
                super.getDefaultViewModelProviderFactory());
    }
}

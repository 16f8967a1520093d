/*
 * A Hilt fragment base that wraps the fragment's context, builds one FragmentComponentManager on
 * demand and injects dependencies once on attach. Each onAttach overload calls the superclass
 * first, then builds the context wrapper, then injects. This order means the wrapper exists before
 * the component is asked for. getContext, onGetLayoutInflater and the view-model factory all hand
 * out the wrapped context or component-aware objects. The cached manager and the injected flag are
 * shared state that stop repeated attaches from building or injecting twice.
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

import com.oplus.community.circle.ui.fragment.CommentDetailFragment;
import com.oplus.community.common.ui.architecture.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import com.oplus.community.circle.ui.fragment.CommentDetailFragment_GeneratedInjector;

public abstract class InjectableFragment<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding> implements GeneratedComponentManagerHolder {
    /**
     * Built once and kept for the fragment's lifetime. onAttach(Activity) checks each later attach
     * against the activity this wrapper resolves to.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in componentManager never hands another thread a
     * manager it sees only partly built.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * True when the get-context fix is disabled. In that case getContext returns the cached
     * wrapper even once the superclass context is gone.
     */
    private boolean disableGetContext = false;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject run its body only once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            // The null check keeps the first wrapper, so later calls from getContext or a second
            // onAttach reuse it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Returns null only while detached with the fix enabled. With the fix disabled, a detached
        // fragment still gets the wrapper from an earlier attach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models get the fragment's component as well as the
        // standard creation path.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so a nested or repeated call skips it.
            // The cast requires this instance to be a CommentDetailFragment.
            injected = true;
            ((CommentDetailFragment_GeneratedInjector) generatedComponent()).injectCommentDetailFragment((CommentDetailFragment) UnsafeCasts.unsafeCast(this));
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
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component-aware wrapper, so views inflated by this fragment
        // see that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first unlocked check avoids taking the lock once the manager exists. The second
        // check, under the lock, stops two threads from both creating one.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails if a wrapper already exists for a different activity, so a fragment reattached
        // elsewhere stops here before injecting.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

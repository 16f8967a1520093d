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
import com.oplus.community.topic.ui.fragment.TopicSearchRecommendFragment;

/**
 * Fragment base that lazily builds its component context and injects itself once, on attach.
 */
public abstract class HiltFragmentBase<ViewBinding extends ViewDataBinding> extends BaseFragment<ViewBinding> implements ComponentHolder {

    private ContextWrapper componentContext;
    private boolean ignoreMissingBaseContext = false;
    private volatile ComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Built once; later calls keep the first wrapper even if the base context changes.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.ignoreMissingBaseContext = ContextFlags.ignoresMissingBaseContext(super.getContext());
        }
    }

    /**
     * Overridable hook; componentManager() calls it at most once per fragment.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a base context the wrapper is only handed out when the flag allows it
        if (super.getContext() == null && !this.ignoreMissingBaseContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Guarded so repeated onAttach calls inject only once.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((TopicSearchRecommendFragmentInjector) generatedComponent()).injectTopicSearchRecommendFragment((TopicSearchRecommendFragment) UnsafeCasts.cast(this));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component context so inflated views can be injected.
        return inflater.cloneInContext(ComponentManager.wrapInflaterContext(inflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity, so reattaching to a different
        // activity fails the check.
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

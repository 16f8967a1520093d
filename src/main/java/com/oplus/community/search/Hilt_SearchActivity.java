/*
 * Gives SearchActivity Hilt injection. The constructor registers a context-available listener, so
 * fields are injected once during the base class's onCreate, when a context first exists. onCreate
 * then takes the SavedStateHandleHolder from the lazily created ActivityComponentManager and
 * onDestroy clears it. The default ViewModel factory goes through Hilt's activity factory.
 */
package com.oplus.community.search;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;
import com.oplus.community.common.ui.architecture.BaseGlobalNoticesActivity;

// Hilt

public abstract class Hilt_SearchActivity extends BaseGlobalNoticesActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null until onCreate runs, which is why onDestroy checks it before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;


    private void _initHiltInternal() {
        // The listener is registered from the constructor so it is in place before onCreate
        // signals that the context is ready.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock = new Object();

    private void initSavedStateHandleHolder() {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder has no extras yet, so it is given this activity's default ViewModel
        // creation extras; a valid holder is left unchanged.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    protected void inject() {
        // The flag limits injection to one run even if the listener fires more than once.
        if (!injected) {
            injected = true;
            ((SearchActivity_GeneratedInjector) generatedComponent()).injectSearchActivity((SearchActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, by which point the listener has already injected through
        // the same component manager.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }


    Hilt_SearchActivity() {
        super();
        _initHiltInternal();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Uses double-checked locking on componentLock, and the volatile field publishes the
        // manager, so createComponentManager runs at most once.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }
}

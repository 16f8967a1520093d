/*
 * Adds injection to an activity based on BaseActivity, through a lazily built
 * ActivityComponentManager. The constructor registers a context-available listener that calls
 * inject, so fields are filled when the androidx activity dispatches that event during onCreate.
 * After super.onCreate, and only when the application is a GeneratedComponentManager, a
 * SavedStateHandleHolder is taken from the component manager and given the default creation extras
 * if invalid. onDestroy clears it again.
 */
package com.oplus.community.profile.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.oplus.community.common.ui.architecture.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ArticleReviewingListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so the double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject a one-time action, even if the context-available event fires more than once.
     */
    private boolean injected = false;

    /**
     * Registers the listener while constructing, before onCreate, so the listener is in place when
     * the context becomes available.
     */
    Hilt_ArticleReviewingListActivity() {
        _initHiltInternal();
    }

    @SuppressWarnings("deprecation")
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs inject inside the activity's onCreate dispatch, so injected fields are
                // ready once super.onCreate returns in the subclass.
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check skips the lock once the manager exists; the inner one stops two racing
        // threads from both calling createComponentManager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Hilt's activity factory wraps the base factory, which remains responsible for view models
     * Hilt does not supply.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Set before calling the injector, so a repeated context event does not inject twice.
        if (!injected) {
            injected = true;
            ((ArticleReviewingListActivity_GeneratedInjector) generatedComponent())
                    .injectArticleReviewingListActivity(UnsafeCasts.<ArticleReviewingListActivity>unsafeCast(this));
        }
    }

    /**
     * Stays null if the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    private SavedStateHandleHolder componentStateHolder;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so getDefaultViewModelCreationExtras sees the activity's
        // state from creation.
        initSavedStateHandleHolder();
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            componentStateHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid; a valid holder from an
            // earlier instance is left as it is.
            if (componentStateHolder.isInvalid()) {
                componentStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandleHolder skipped setup, in which case there is nothing to
        // clear.
        if (componentStateHolder != null) {
            componentStateHolder.clear();
        }
    }
}

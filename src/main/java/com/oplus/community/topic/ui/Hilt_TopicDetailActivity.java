/*
 * Base activity that gives TopicDetailActivity its Hilt injection and Hilt's ViewModel factory.
 * The constructor registers a context-available listener that calls inject() once, so the
 * activity's fields are filled inside super.onCreate. componentManager() builds one
 * ActivityComponentManager lazily, and generatedComponent(), inject() and
 * initSavedStateHandleHolder() all go through it. onCreate takes the SavedStateHandleHolder from
 * that manager, and onDestroy clears it.
 */
package com.oplus.community.topic.ui;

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
import com.oplus.community.common.ui.architecture.BaseVideoActivity;

public abstract class Hilt_TopicDetailActivity extends BaseVideoActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManager() publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock;
    /**
     * Guards inject() so the subclass is injected at most once per instance.
     */
    private boolean injected;
    /**
     * Null until onCreate runs initSavedStateHandleHolder(), hence the null check in onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_TopicDetailActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Calls through the outer instance, so an override of inject() in a subclass is
                // the one used.
                Hilt_TopicDetailActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
        // When the holder reports itself invalid, it is given this activity's default ViewModel
        // creation extras.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the injector call, so a repeated context callback becomes a
        // no-op.
        if (!this.injected) {
            this.injected = true;
            ((TopicDetailActivity_GeneratedInjector) this.generatedComponent()).injectTopicDetailActivity((TopicDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }
}

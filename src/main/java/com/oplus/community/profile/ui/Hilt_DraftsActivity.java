/*
 * Wires dependency injection into DraftsActivity: one ActivityComponentManager is created on
 * demand and reused by every later call, the activity is injected at most once, and a
 * SavedStateHandleHolder is kept between onCreate and onDestroy. The listener registered in the
 * constructor triggers inject(), which casts the component to DraftsActivity_GeneratedInjector and
 * injects this activity. The holder is obtained after the parent's onCreate and cleared after the
 * parent's onDestroy, and ViewModels made through the default factory pass through a Hilt factory
 * built around the parent's.
 */
package com.oplus.community.profile.ui;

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
import com.oplus.community.common.ui.architecture.BaseActivity;

public abstract class Hilt_DraftsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Makes inject() idempotent; because it is set before the component call, a throwing injection
     * stays marked as done.
     */
    private boolean injected = false;

    Hilt_DraftsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_DraftsActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder savedStateHandleHolderB = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolderB;
        // The holder gets extras from getDefaultViewModelCreationExtras only when it is invalid,
        // and a valid holder is left alone.
        if (savedStateHandleHolderB.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Each call goes through componentManager(), so the manager is created here if nothing has
        // created it yet.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // The cast that follows throws ClassCastException if the component is not a
        // DraftsActivity_GeneratedInjector or if this object is not a DraftsActivity.
        this.injected = true;
        ((DraftsActivity_GeneratedInjector) generatedComponent()).injectDraftsActivity((DraftsActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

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

/**
 * Injection base for FollowingActivity; the concrete activity must extend this class for the
 * unchecked cast in inject to hold.
 */
public abstract class Hilt_FollowingActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    Hilt_FollowingActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection happens at context attachment, before any subclass lifecycle code runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_FollowingActivity.this.inject();
            }
        });
    }

    /**
     * Call after super.onCreate; creation extras are set only when the holder is invalid.
     */
    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder savedStateHandleHolderB = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolderB;
        if (savedStateHandleHolderB.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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

    @Override
    public final ActivityComponentManager componentManager() {
        // Lazy, thread-safe creation; the volatile field ensures safe publication of the manager.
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
        // Second and later calls skip injection because the flag is already set.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FollowingActivity_GeneratedInjector) generatedComponent()).injectFollowingActivity((FollowingActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        // Holder is cleared after superclass teardown and skipped if onCreate never set it.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

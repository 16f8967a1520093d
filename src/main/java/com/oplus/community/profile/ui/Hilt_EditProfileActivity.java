/*
 * Adds injection support beneath EditProfileActivity. A listener registered during construction
 * calls inject() when the activity gains its context, and inject() runs at most once, casting the
 * component to EditProfileActivity_GeneratedInjector and injecting this activity. The
 * ActivityComponentManager behind the component is created lazily with double-checked locking and
 * then reused. onCreate lets the parent finish and then takes a SavedStateHandleHolder from that
 * manager, onDestroy clears the holder after the parent's teardown, and ViewModels from the
 * default factory go through a Hilt wrapper of the parent's factory.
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

public abstract class Hilt_EditProfileActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock on the fast path; volatile makes the assignment made inside the lock
     * visible to other threads.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Stays null if onCreate has not reached initSavedStateHandleHolder, and onDestroy checks for
     * that case.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    Hilt_EditProfileActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_EditProfileActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder savedStateHandleHolderB = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolderB;
        if (savedStateHandleHolderB.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Returns a fresh manager bound to this activity, and componentManager() keeps the one it
     * receives.
     */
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
        this.injected = true;
        ((EditProfileActivity_GeneratedInjector) generatedComponent()).injectEditProfileActivity((EditProfileActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        // The holder is set up after the parent's onCreate returns, so parent code in onCreate
        // runs before the holder exists.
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

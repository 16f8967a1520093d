/*
 * Gives BlackListActivity its injection support by lazily building one ActivityComponentManager,
 * injecting the activity once, and managing a SavedStateHandleHolder. A listener added in the
 * constructor calls inject() once the context is available; inject() casts the component to
 * BlackListActivityInjector and injects this activity through it. onCreate lets the parent run
 * first and then obtains the holder, attaching default ViewModel creation extras when the holder
 * is invalid, and onDestroy clears it. The default ViewModel factory is replaced by a Hilt factory
 * that wraps the parent's.
 */
package com.oplus.community.profile.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import com.dalreren.perftest.BlackListActivityInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;
import com.oplus.community.common.ui.architecture.BaseActivity;

public abstract class Hilt_BlackListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    Hilt_BlackListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_BlackListActivity.this.inject();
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
        // The fast path skips locking once the manager exists, and the inner check under
        // componentManagerLock ensures at most one instance is created.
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
        // Any call after the first returns here with no effect.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BlackListActivityInjector) generatedComponent()).injectBlackListActivity((BlackListActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the holder is set up; subclasses that override onCreate must
        // call super, as @CallSuper requires, or the holder stays null.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing happens after the parent's onDestroy and is skipped when onCreate never set the
        // field.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

/*
 * Base for MessageActivity that hooks it into Hilt through an ActivityComponentManager. A
 * context-available listener registered in the constructor triggers inject() once.
 * componentManager() creates the single manager on demand, and generatedComponent(), injection and
 * the saved-state holder all go through it. The holder is obtained in onCreate after the
 * superclass call and cleared in onDestroy.
 */
package com.oplus.community.social.activity;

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
import com.oplus.community.common.ui.architecture.BaseFragmentActivity;

public abstract class Hilt_MessageActivity extends BaseFragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * Built lazily by componentManager(); volatile so a reader outside the lock never sees a
     * half-constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject() so the MessageActivity fields are injected at most once, however many times
     * the context callback fires.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_MessageActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener defers injection until a context exists, which the constructor cannot
        // provide.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MessageActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // Only an invalid holder receives the default creation extras; a valid holder is kept
        // without changes.
        if (holder.isInvalid()) {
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
        // The superclass factory is passed in as the fallback for view models that the Hilt
        // factory does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Marking before injecting means a nested call made during injection returns at the check
        // above.
        this.injected = true;
        ((MessageActivity_GeneratedInjector) generatedComponent()).injectMessageActivity((MessageActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate so the base activity is fully created before the holder is
        // read.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when creation stopped before the holder was assigned; clearing is skipped then.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first null check avoids locking on every call; the second, under the lock, keeps
        // concurrent first callers from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}

/*
 * Base activity that gives WallpaperHomeActivity Hilt injection and Hilt's ViewModel factory.
 * Injection happens once, from the listener the constructor registers, when the context becomes
 * available during super.onCreate. The activity's ActivityComponentManager is built lazily and
 * shared. generatedComponent() and inject() get the component from it, and onCreate gets from it
 * the SavedStateHandleHolder that onDestroy later clears.
 */
package com.oplus.community.wallpaper;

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

public abstract class Hilt_WallpaperHomeActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null until the first componentManager() call; volatile for the unlocked read in
     * double-checked locking.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock;
    /**
     * Per-instance flag: false from the constructor, true after the first inject().
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_WallpaperHomeActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs inject() on the outer activity, so a subclass's override is what executes.
                Hilt_WallpaperHomeActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
        // Only a holder reporting isInvalid() is filled with the default ViewModel creation
        // extras; a valid one is left as it is.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Final, so subclasses cannot bypass the shared manager when asking for the component.
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((WallpaperHomeActivity_GeneratedInjector) this.generatedComponent()).injectWallpaperHomeActivity((WallpaperHomeActivity) UnsafeCasts.unsafeCast(this));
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
        // The outer null check avoids locking after creation; the inner one, under the lock, keeps
        // a racing thread from building a second manager.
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

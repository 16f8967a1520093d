/*
 * Base activity that connects WallpaperResultActivity to Hilt on top of BaseActivity. Its
 * constructor registers a listener that injects the activity once, inside super.onCreate, when the
 * context is available. componentManager() creates the ActivityComponentManager on first use. The
 * component for injection comes from it, as does the SavedStateHandleHolder read in onCreate and
 * cleared in onDestroy. getDefaultViewModelProviderFactory() puts Hilt's factory in front of the
 * superclass one.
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

public abstract class Hilt_WallpaperResultActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Built on first use by componentManager() through createComponentManager(), then kept for the
     * activity's life.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock;
    private boolean injected;
    /**
     * Set in onCreate; onDestroy clears it but does not set the field to null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_WallpaperResultActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WallpaperResultActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Overridable factory; the double-checked lock in componentManager() ensures it is invoked at
     * most once per instance.
     */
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
        // The guard, plus the flag set before the injector call, means only the first call
        // injects.
        if (!this.injected) {
            this.injected = true;
            ((WallpaperResultActivity_GeneratedInjector) this.generatedComponent()).injectWallpaperResultActivity((WallpaperResultActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point the context listener has injected the activity during super.onCreate.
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
        // With double-checked locking, callers after the first creation read the volatile field
        // without taking componentManagerLock.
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

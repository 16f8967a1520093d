/*
 * Base activity through which WallpaperDesignActivity receives Hilt injection, built on
 * BaseActivity. inject() runs from a context-available listener registered in the constructor, so
 * it fires inside super.onCreate, and the injected flag limits it to the first call. One
 * ActivityComponentManager backs generatedComponent(), inject() and the SavedStateHandleHolder
 * that onCreate sets up and onDestroy clears. componentManager() creates it lazily through the
 * overridable createComponentManager().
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

public abstract class Hilt_WallpaperDesignActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerInstance;
    /**
     * Lock object for the one-time creation of componentManagerInstance; final, so every thread
     * synchronizes on the same monitor.
     */
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only classes in this package can subclass it; the listener is added
     * before any lifecycle callback can fire.
     */
    Hilt_WallpaperDesignActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WallpaperDesignActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder comes from the same manager that supplied the injected component.
        this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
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
        // Wraps the superclass factory, which creates any ViewModels that Hilt's factory does not
        // handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((WallpaperDesignActivity_GeneratedInjector) this.generatedComponent()).injectWallpaperDesignActivity((WallpaperDesignActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, so the holder is read after injection has run.
        this.initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips clear() when onCreate never stored a holder.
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

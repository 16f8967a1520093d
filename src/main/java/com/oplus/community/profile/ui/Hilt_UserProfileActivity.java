/*
 * Injects UserProfileActivity through Hilt on top of BaseActivity. The constructor registers a
 * context-available listener that calls inject, so injection is triggered by the activity
 * lifecycle and not by subclass code. onCreate then takes the SavedStateHandleHolder from the
 * lazily created component manager, and onDestroy clears it. The view model factory is wrapped so
 * the activity component can supply view models.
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

public abstract class Hilt_UserProfileActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile plus componentManagerLock gives double-checked locking, so one manager is created
     * even if several threads ask at once.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Stays null until onCreate calls initSavedStateHandleHolder, which is why onDestroy checks
     * for null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    Hilt_UserProfileActivity() {
        // Registering in the constructor puts the listener in place before the activity's context
        // can become available.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_UserProfileActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder has no creation extras yet, so it is filled from the activity's
        // default view model creation extras.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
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
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The default factory is passed to the component's factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                defaultFactory);
    }
    protected void inject() {
        // The flag keeps injection to a single pass per activity instance.
        if (!injected) {
            injected = true;
            ((UserProfileActivity_GeneratedInjector) generatedComponent())
                    .injectUserProfileActivity(UnsafeCasts.<UserProfileActivity>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so a recreated activity also gets a holder from its component
        // manager.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing releases the holder's state when the activity is destroyed; if onCreate never
        // set it, there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

/*
 * Lets Dagger Hilt inject MedalSubListActivity, an AppCompatActivity. The constructor registers a
 * context-available listener that calls inject(). inject() casts the lazily created activity
 * component to MedalSubListInjector and passes this activity to injectMedalSubListActivity. Once
 * super.onCreate completes, the manager's SavedStateHandleHolder is stored and given creation
 * extras when invalid, and onDestroy clears it. The default ViewModel factory goes through Hilt's
 * activity factory.
 */
package com.oplus.reward.ui.medal;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.dalreren.perftest.MedalSubListInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MedalSubListActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the lock-free first check in componentManager() sees a manager published by
     * another thread.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped before injecting, so a second inject() call returns without injecting again.
     */
    private boolean injected = false;
    /**
     * Null until onCreate reaches initSavedStateHandleHolder; onDestroy tests for that.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_MedalSubListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity calls context-available listeners at the start of onCreate, so
        // injection is done before super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context ctx) {
                Hilt_MedalSubListActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolderCreate;
        // An invalid holder receives this activity's default ViewModel creation extras; a valid
        // one is left untouched.
        if (savedStateHandleHolderCreate.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Overridable. componentManager() calls it only while its cache is still null.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's activity factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MedalSubListInjector) generatedComponent()).injectMedalSubListActivity((MedalSubListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the listener has already built the component through
        // inject().
        initSavedStateHandleHolder();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skips clearing for an activity destroyed before onCreate stored a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            // The repeated check under the lock means only one of several racing threads creates
            // the manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }
}

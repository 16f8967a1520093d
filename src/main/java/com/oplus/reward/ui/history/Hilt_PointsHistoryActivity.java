/*
 * Lets Dagger Hilt inject PointsHistoryActivity, an AppCompatActivity. The constructor registers a
 * context-available listener that calls inject(). inject() builds the activity component on first
 * use, casts it to PointsHistoryActivityInjector and hands this activity to
 * injectPointsHistoryActivity. Once super.onCreate finishes, the manager's SavedStateHandleHolder
 * is stored and given creation extras if it is invalid, and onDestroy clears it. ViewModels get
 * Hilt's activity factory wrapped around the default one.
 */
package com.oplus.reward.ui.history;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.dalreren.perftest.PointsHistoryActivityInjector;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PointsHistoryActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager published under the lock is seen by the unlocked read in
     * componentManager().
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped to true before injection, so the listener and any explicit inject() call inject at
     * most once.
     */
    private boolean injected = false;
    /**
     * Null before onCreate reaches initSavedStateHandleHolder, which is why onDestroy tests it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_PointsHistoryActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity fires these listeners at the start of onCreate, so injection finishes
        // before super.onCreate returns and before subclass onCreate code runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context ctx) {
                Hilt_PointsHistoryActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolderCreate;
        // Only an invalid holder receives the default ViewModel creation extras from this
        // activity.
        if (savedStateHandleHolderCreate.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Overridable. componentManager() calls it just once, when the cache is still null.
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
        // Wraps the superclass factory, which Hilt's factory receives as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PointsHistoryActivityInjector) generatedComponent()).injectPointsHistoryActivity((PointsHistoryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the component already exists from the listener's
        // inject().
        initSavedStateHandleHolder();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skips clearing when onCreate never stored a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            // Re-checking inside the lock means only the first of several racing callers creates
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

/*
 * Lets Dagger Hilt inject MedalDetailsActivity, an AppCompatActivity. The constructor adds a
 * context-available listener that calls inject(). inject() casts the lazily created activity
 * component to MedalDetailsActivityInjector and passes in this activity. After super.onCreate, the
 * manager's SavedStateHandleHolder is kept and given creation extras when invalid, then cleared in
 * onDestroy. The default ViewModel factory passes through Hilt's activity factory.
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
import com.dalreren.perftest.MedalDetailsActivityInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MedalDetailsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the first, unlocked check in componentManager() sees a manager created on
     * another thread.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so repeated inject() calls after the first do nothing.
     */
    private boolean injected = false;
    /**
     * Remains null until onCreate; onDestroy guards against that.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_MedalDetailsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity runs context-available listeners at the start of onCreate, so
        // injection completes before super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context ctx) {
                Hilt_MedalDetailsActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolderCreate;
        // Gives an invalid holder the default ViewModel creation extras of this activity; a valid
        // holder is left as is.
        if (savedStateHandleHolderCreate.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Overridable factory. componentManager() invokes it only while the cache is empty.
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
        // The superclass factory serves as the delegate of Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MedalDetailsActivityInjector) generatedComponent()).injectMedalDetailsActivity((MedalDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, when the listener has already created the component through
        // inject().
        initSavedStateHandleHolder();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Guards the case where the activity is destroyed before onCreate stored a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                // Under the lock, the repeated null check prevents two threads from each building
                // a manager.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }
}

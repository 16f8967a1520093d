package com.oplus.reward.ui.history;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import com.dalreren.perftest.ComponentHolder;
import com.dalreren.perftest.HiltViewModelFactory;
import com.dalreren.perftest.OnContextAvailableListener;
import com.dalreren.perftest.PointsHistoryActivityInjector;
import com.dalreren.perftest.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PointsHistoryActivity that builds its component lazily, injects it once and manages the
 * SavedStateHandleHolder across onCreate and onDestroy.
 */
public abstract class Hilt_PointsHistoryActivity extends AppCompatActivity implements ComponentHolder {
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_PointsHistoryActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection is tied to context availability, which comes before onCreate, so injected
        // fields are ready when subclass onCreate code runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // com.dalreren.perftest.OnContextAvailableListener
            public void onContextAvailable(Context ctx) {
                Hilt_PointsHistoryActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolderCreate;
        // Only a holder that is still invalid is initialized, using the default ViewModel creation
        // extras.
        if (savedStateHandleHolderCreate.isInvalid()) {
            this.savedStateHandleHolder.initialize(getDefaultViewModelCreationExtras());
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // com.dalreren.perftest.ComponentHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag keeps injection from running more than once.
        if (!this.injected) {
            this.injected = true;
            ((PointsHistoryActivityInjector) generatedComponent()).injectPointsHistoryActivity((PointsHistoryActivity) UnsafeCasts.cast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null if onCreate never completed, so the release is skipped in that case.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
    }

    @Override // com.dalreren.perftest.ComponentHolder
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field creates the manager once and lets later
        // reads skip the lock.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }
}

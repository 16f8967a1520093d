/*
 * Injects dependencies into the PointsMallActivity subclass and manages a saved-state holder
 * across the activity's lifetime. A listener registered in the constructor calls inject() once a
 * context is available, and a flag keeps injection to a single run. The ActivityComponentManager
 * is built lazily on first use and supplies both the generated component used as the injector and
 * the SavedStateHandleHolder. onCreate reads that holder after the superclass step, and onDestroy
 * clears it.
 */
package com.oplus.reward.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.dalreren.perftest.PointsMallActivityInjector;

public abstract class Hilt_PointsMallActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the lock-free first check in componentManager() never sees a partly constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject() idempotent; later calls after the first do nothing.
     */
    private boolean injected = false;
    
    /**
     * Only registers a listener here, because injection needs a context, which does not yet exist
     * during construction.
     */
    Hilt_PointsMallActivity() { _initHiltInternal(); }
    
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) { inject(); }
        });
    }
    
    private void initSavedStateHandleHolder() {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder is supplied with this activity's default ViewModel creation extras
        // before use.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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
        // Delegates to the superclass factory for ViewModels that are not handled by Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PointsMallActivityInjector) generatedComponent()).injectPointsMallActivity((PointsMallActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is read once the activity's own creation has
        // finished.
        initSavedStateHandleHolder();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Null when onCreate never reached the holder assignment, so there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
    
    // Created lazily with double-checked locking.
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}

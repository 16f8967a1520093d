/*
 * Hilt layer for the manage members activity, a generic subclass of BaseMembersActivity. A lazily
 * created ActivityComponentManager supplies the component that inject() casts to
 * MembersActivityInjector, as well as the SavedStateHandleHolder. onCreate binds the holder and
 * onDestroy clears it. Injection is triggered by a context-available listener from the constructor
 * and runs only once per instance.
 */
package com.oplus.community.circle;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.dalreren.perftest.DiffItem;
import com.dalreren.perftest.MembersActivityInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel;

/**
 * T is a view model over items of type D, and both type parameters pass unchanged to
 * BaseMembersActivity.
 */
public abstract class Hilt_ManageMembersActivity<T extends BaseMembersViewModel<D>, D extends DiffItem> extends BaseMembersActivity<T, D> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager stored under the lock is fully visible to threads that read it without
     * locking.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    /**
     * Never reset after being set, so the injector runs at most once per instance.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_ManageMembersActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so injection happens when the context arrives, not during
        // construction.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // Only an invalid holder receives the default view-model creation extras; a valid one
        // keeps its own.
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
        // Lets Hilt create its view models, such as a T supplied through injection, and sends
        // others to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The instance is cast to the raw ManageMembersActivity type, so the injector sees no
            // type arguments.
            this.injected = true;
            ((MembersActivityInjector) generatedComponent()).injectManageMembersActivity((ManageMembersActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder stays null if onCreate ended before initSavedStateHandleHolder, so clearing
        // is skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                // The second check under the lock stops two racing threads from each building a
                // manager.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }
}

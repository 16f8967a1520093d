/*
 * Supplies dependency injection for a members screen through Dagger Hilt. A listener registered in
 * the constructor calls inject once a context is available, and inject asks the activity component
 * to fill the activity's members. The component manager is built lazily under a lock, then shared
 * by generatedComponent, the saved-state holder set up in onCreate and the view-model factory.
 * onDestroy clears that holder.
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
import com.dalreren.perftest.MentionMembersInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel;

public abstract class Hilt_MentionMembersActivity<T extends BaseMembersViewModel<D>, D extends DiffItem> extends BaseMembersActivity<T, D> implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager
     * created on another thread.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_MentionMembersActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so that injection runs when the activity first gets a
        // context, without subclasses having to call inject.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MentionMembersActivity.this.inject();
            }
        });
    }
    
    private void initSavedStateHandleHolder() {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder has no creation extras yet, so it takes the activity's default ones to
        // let view models get saved-state handles.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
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
        // Wraps the base factory with one that can also create injected view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this activity's members through the generated component, only once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MentionMembersInjector) generatedComponent()).injectMentionMembersActivity((MentionMembersActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the holder is fetched once the activity is created.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if onCreate never reached initSavedStateHandleHolder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

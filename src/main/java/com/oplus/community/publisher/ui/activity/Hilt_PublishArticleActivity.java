/*
 * Injects this activity's dependencies through Hilt when its context first becomes available, by
 * casting the generated component to the activity's injector. The component manager is created
 * lazily and at most once, even across threads, and both injection and the view-model factory draw
 * on it. The saved-state handle holder is fetched in onCreate, after the superclass has run, and
 * cleared in onDestroy, tying view-model saved state to the activity's lifecycle.
 */
package com.oplus.community.publisher.ui.activity;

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
import com.oplus.community.common.ui.architecture.BaseFragment;
import com.oplus.community.common.ui.architecture.BaseFragmentActivity;

public abstract class Hilt_PublishArticleActivity extends BaseFragmentActivity<BaseFragment<?>> implements GeneratedComponentManagerHolder {

    /**
     * Null until onCreate runs, which is why onDestroy checks it before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile so the unlocked first check in componentManager sees a fully built instance
     * published by another thread.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();


    /**
     * Makes inject a no-op after its first call on this instance.
     */
    private boolean injected = false;

    Hilt_PublishArticleActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The constructor only registers the callback, and injection waits until the activity
        // reports its context as available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder receives the default creation extras, while a valid one keeps
        // what it already holds.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once created, and the inner one
        // stops two racing threads from each creating a manager.
        if (cachedComponentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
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
        // Wraps the superclass default factory so Hilt view models can be built, and the wrapped
        // factory is passed along as a fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            PublishArticleActivity_GeneratedInjector injector = (PublishArticleActivity_GeneratedInjector) generatedComponent();

            PublishArticleActivity publishArticleActivity = (PublishArticleActivity) UnsafeCasts.unsafeCast(this);
            injector.injectPublishArticleActivity(publishArticleActivity);

        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the holder is fetched once the base activity setup has
        // finished.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

/*
 * Creates the activity-retained component lazily and keeps it in a ViewModel held by the
 * activity's ViewModelStore, so the same component and SavedStateHandleHolder come back after a
 * configuration change. generatedComponent caches the component in a volatile field, using
 * double-checked locking on componentLock. Its first lookup goes through a ViewModelProvider whose
 * factory builds the component from the application-level builder entry point. When that ViewModel
 * is cleared, it fetches the component's retained lifecycle and dispatches onCleared to it.
 */
package com.dalreren.perftest;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Keeps the activity-retained component inside a {@link ViewModel} so that it outlives
 * configuration changes of the owning activity.
 */
final class ActivityRetainedComponentManager implements GeneratedComponentManager<ActivityRetainedComponent> {
    /**
     * Entry point that exposes the retained lifecycle of a component.
     */
    public interface ActivityRetainedLifecycleEntryPoint {
        ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    /**
     * Returns a new RetainedLifecycleImpl on each call; onCleared casts the retained lifecycle
     * back to RetainedLifecycleImpl, so the bound lifecycle must be that class.
     */
    abstract static class ActivityRetainedLifecycleModule {
        static ActivityRetainedLifecycle provideLifecycle() {
            return new RetainedLifecycleImpl();
        }
    }

    /**
     * Entry point that exposes the builder of the retained component.
     */
    public interface RetainedComponentBuilderProvider {
        ActivityRetainedComponentBuilder retainedComponentBuilder();
    }

    private final Object componentLock = new Object();
    private final ViewModelStoreOwner owner;
    private final Context context;
    /**
     * Null until the first generatedComponent call; volatile so a thread that skips the lock sees
     * a fully assigned reference.
     */
    @Nullable private volatile ActivityRetainedComponent component;

    /**
     * The activity serves both as the ViewModelStoreOwner and as the Context used for the
     * application entry point lookup.
     */
    ActivityRetainedComponentManager(ComponentActivity owner) {
        this.owner = owner;
        this.context = owner;
    }

    @Override
    public ActivityRetainedComponent generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that only the first thread to enter assigns the
                // component.
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Builds a fresh provider on each call but gets the ViewModel stored in the owner's store, so
     * this holder is the same one passed to the component's builder; if the ViewModel does not
     * exist yet, this call creates the component too.
     */
    public SavedStateHandleHolder getSavedStateHandleHolder() {
        return createViewModelProvider(owner, context)
                .get(ActivityRetainedComponentViewModel.class)
                .getSavedStateHandleHolder();
    }

    private ActivityRetainedComponent createComponent() {
        return createViewModelProvider(owner, context)
                .get(ActivityRetainedComponentViewModel.class)
                .getComponent();
    }

    private ViewModelProvider createViewModelProvider(ViewModelStoreOwner owner, Context context) {
        return new ViewModelProvider(
                owner,
                new ViewModelProvider.Factory() {
                    @Override
                    @NonNull
                    @SuppressWarnings("unchecked")
                    public <T extends ViewModel> T create(
                            @NonNull Class<T> aClass, CreationExtras creationExtras) {
                        // One holder instance goes into both the component builder and the
                        // ViewModel, so the two share the same saved state.
                        SavedStateHandleHolder savedStateHandleHolder =
                                new SavedStateHandleHolder(creationExtras);
                        ActivityRetainedComponent component =
                                ApplicationEntryPoints
                                        .get(context, RetainedComponentBuilderProvider.class)
                                        .retainedComponentBuilder()
                                        .savedStateHandleHolder(savedStateHandleHolder)
                                        .build();

                        // The factory ignores aClass and always builds this ViewModel, which
                        // matches because both lookups in this class ask only for
                        // ActivityRetainedComponentViewModel.
                        return (T) new ActivityRetainedComponentViewModel(component, savedStateHandleHolder);
                    }
                });
    }

    static final class ActivityRetainedComponentViewModel extends ViewModel {
        private final ActivityRetainedComponent component;
        private final SavedStateHandleHolder savedStateHandleHolder;

        ActivityRetainedComponentViewModel(
                ActivityRetainedComponent component, SavedStateHandleHolder savedStateHandleHolder) {
            this.component = component;
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        ActivityRetainedComponent getComponent() {
            return component;
        }

        SavedStateHandleHolder getSavedStateHandleHolder() {
            return savedStateHandleHolder;
        }

        /**
         * Runs when the owner's ViewModelStore is cleared, not on a configuration change, so
         * retained-lifecycle listeners hear of it only once.
         */
        @Override
        protected void onCleared() {
            super.onCleared();
            ActivityRetainedLifecycle lifecycle =
                    ComponentEntryPoints.get(component, ActivityRetainedLifecycleEntryPoint.class)
                            .getActivityRetainedLifecycle();

            ((RetainedLifecycleImpl) lifecycle).dispatchOnCleared();
        }
    }
}

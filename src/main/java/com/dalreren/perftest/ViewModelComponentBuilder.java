package com.dalreren.perftest;

import androidx.lifecycle.SavedStateHandle;

/**
 * A builder for ViewModelComponent.
 */
public interface ViewModelComponentBuilder {
    /**
     * Binds a SavedStateHandle
     */
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

    /**
     * Binds the lifecycle of the ViewModel.
     */
    ViewModelComponentBuilder viewModelLifecycle(ClearedListenerOwner lifecycle);

    /**
     * Returns the component typed only as EmptyMarkerInterface2, after the two bindings above.
     */
    EmptyMarkerInterface2 build();
}

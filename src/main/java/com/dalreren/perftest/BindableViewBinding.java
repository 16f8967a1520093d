package com.dalreren.perftest;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Common parent of bind-able views.
 * 可绑定 View 的共同父项.
 */
public abstract class BindableViewBinding extends ViewDataBinding {

    // Bindable UI state
    @Bindable
    protected ImageClickHandler uiState;

    // Bindable view state
    @Bindable
    protected ViewState viewState;

    /**
     * Passes all arguments to ViewDataBinding. This class only adds the two bindable fields.
     */
    protected BindableViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

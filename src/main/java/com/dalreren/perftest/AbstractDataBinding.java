package com.dalreren.perftest;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * <h3>Abstract data binding class.</h3>
 */
public abstract class AbstractDataBinding extends ViewDataBinding {

    /**
     * Builds a data binding for the specified root view.
     *
     * @param component  the binding component
     * @param view       the root view
     * @param localizeId the number of observable fields tracked by the binding
     */
    protected AbstractDataBinding(Object component, View view, int localizeId) {
        super(component, view, localizeId);
    }
}

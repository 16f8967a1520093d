/*
 * Abstract base for data-binding classes; it passes the binding component, root view and local
 * field id unchanged to ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractViewBinding extends ViewDataBinding {

    protected AbstractViewBinding(Object bindingComponent, View root, int localFieldId) {
        super(bindingComponent, root, localFieldId);
    }
}

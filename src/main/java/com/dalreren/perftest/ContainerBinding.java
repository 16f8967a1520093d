/*
 * Abstract data-binding class for a layout exposing one FrameLayout, container; the constructor
 * passes the binding component, root view and local field count to ViewDataBinding, then stores
 * the view.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;

    protected ContainerBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.container = container;
    }

}

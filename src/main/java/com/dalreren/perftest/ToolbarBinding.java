/*
 * Abstract data binding base that passes the binding component, root and index to ViewDataBinding
 * and stores a container FrameLayout and a COUIToolbar from the subclass; it declares no bindable
 * variables.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final COUIToolbar toolbar;

    protected ToolbarBinding(Object bindingComponent, View root, int index, FrameLayout container, COUIToolbar toolbar) {
        super(bindingComponent, root, index);
        this.container = container;
        this.toolbar = toolbar;
    }
}

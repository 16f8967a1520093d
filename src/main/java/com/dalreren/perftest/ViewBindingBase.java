package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of FrameBinding, the binding of the layouts whose only view is the root FrameLayout (the
 * "container" that activities put their fragment in), in the form the data-binding compiler gives.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}

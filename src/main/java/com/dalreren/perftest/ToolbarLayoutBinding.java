/*
 * Abstract data-binding holder for a layout with a FrameLayout container, a toolbar and two
 * divider views. It declares no bindable variables and no inflate method, so it only stores view
 * references for a subclass to supply.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View topDivider;
    @NonNull
    public final COUIToolbar toolbar;
    @NonNull
    public final View bottomDivider;

    /**
     * The views are assigned in parameter order, which matches the field order.
     */
    protected ToolbarLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                   FrameLayout container, View topDivider, COUIToolbar toolbar,
                                   View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.topDivider = topDivider;
        this.toolbar = toolbar;
        this.bottomDivider = bottomDivider;
    }
}

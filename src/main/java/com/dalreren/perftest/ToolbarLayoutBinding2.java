/*
 * Abstract data binding that holds a FrameLayout container and a toolbar. A subclass passes both
 * views to the constructor, along with the component, root and local field count for
 * ViewDataBinding, and they are kept as final public fields.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;

public abstract class ToolbarLayoutBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final COUIToolbar toolbar;

    protected ToolbarLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , COUIToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }

}

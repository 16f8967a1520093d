/*
 * Abstract binding that keeps final references to a frame and a toolbar, which a subclass passes
 * in after ViewDataBinding's constructor runs.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;

public abstract class ToolbarFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final COUIToolbar toolbar;

    protected ToolbarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, COUIToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.toolbar = toolbar;
    }
}

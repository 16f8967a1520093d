/*
 * Abstract binding base that holds a layout's frame panel and toolbar as public final fields.
 * Subclasses pass the views in, and hwnd goes to ViewDataBinding as its count of observed local
 * fields.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;

public abstract class ToolbarLayoutBinding4 extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final COUIToolbar toolbar;

    protected ToolbarLayoutBinding4(Object component, View root, int hwnd, FrameLayout flModeSwitchPanel, COUIToolbar toolbar) {
        super(component, root, hwnd);
        this.frameLayout = flModeSwitchPanel;
        this.toolbar = toolbar;
    }

}

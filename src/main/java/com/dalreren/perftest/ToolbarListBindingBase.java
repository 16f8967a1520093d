package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.ui.widget.OrbitRecyclerview;

/**
 * Base of the binding of a toolbar over a list (fragment_ai_assist_avatar_list), in the form the
 * data-binding compiler generates: ToolbarListBinding fills it from the layout's toolbar and list.
 */
public abstract class ToolbarListBindingBase extends ViewDataBinding {
    @NonNull
    public final OrbitRecyclerview recyclerView;
    @NonNull
    public final COUIToolbar toolbarView;

    protected ToolbarListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            OrbitRecyclerview recyclerView, COUIToolbar toolbarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbarView = toolbarView;
    }
}

/*
 * Abstract binding base that holds a content LinearLayout, a RecyclerView and a StateLayout.
 * Subclasses map their views and pass them to the constructor, which hands the root and local
 * field count to ViewDataBinding and stores the views in public final fields.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.common.ui.widget.StateLayout;

public abstract class RecyclerStateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StateLayout stateLayout;

    protected RecyclerStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, RecyclerView recyclerView, StateLayout stateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }
}

/*
 * Abstract binding for a list screen exposing a RecyclerView, a SmartRefreshLayout and a
 * StateLayout; the constructor forwards the shared arguments to ViewDataBinding and stores the
 * three views.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ListRefreshBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final StateLayout stateLayout;

    /**
     * Subclasses must pass the views in this order: recycler view, refresh layout, state layout.
     */
    protected ListRefreshBinding2(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , StateLayout stateLayout
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
    }

}

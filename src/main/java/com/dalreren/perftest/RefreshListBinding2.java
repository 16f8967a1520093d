/*
 * Base data-binding class that holds a refresh container, a recycler view, a state layout and a
 * toolbar in public final fields. It passes the binding component, root view and observable-slot
 * count to ViewDataBinding and does no binding of its own.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StateLayout stateLayout;
    @NonNull
    public final COUIToolbar toolbar;

    protected RefreshListBinding2(Object obj, View view, int i, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView, StateLayout stateLayout, COUIToolbar cOUIToolbar) {
        super(obj, view, i);
        this.refreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = cOUIToolbar;
    }
}

/*
 * Abstract data binding base for a threads sort layout that holds a recycler view, refresh layout,
 * nested ThreadsSortBinding3 and StateLayout handed in by a subclass. The constructor passes the
 * root and index to ViewDataBinding and stores the views, which stay fixed once set. Subclasses
 * implement the two setters that change threadsSortBean and viewModel.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.ui.widget.HomeRecyclerView;
import com.oplus.community.common.entity.ThreadsSortBean;
import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ThreadsSortBinding2 extends ViewDataBinding {
    @NonNull
    public final HomeRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ThreadsSortBinding3 contentBinding;

    @NonNull
    public final StateLayout stateLayout;

    /**
     * Protected and bindable, so the subclass setters write these and the layout's expressions
     * read them.
     */
    @Bindable
    protected ThreadsSortBean threadsSortBean;

    @Bindable
    protected ThreadsViewModel viewModel;

    protected ThreadsSortBinding2(Object bindingComponent, View root, int index, HomeRecyclerView recyclerView, SmartRefreshLayout refreshLayout, ThreadsSortBinding3 contentBinding, StateLayout stateLayout) {
        super(bindingComponent, root, index);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.contentBinding = contentBinding;
        this.stateLayout = stateLayout;
    }

    public abstract void setViewModel(@Nullable ThreadsViewModel viewModel);

    public abstract void setThreadsSortBean(@Nullable ThreadsSortBean threadsSortBean);
}

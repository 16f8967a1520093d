package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.header.HeaderView;
import com.ixlalor.store.base.home.component.widget.InterceptRecyclerView;

/**
 * Base binding of layout comment_layout (its implementation is CommentLayoutBinding): the module's
 * header and its review list, and the layout's variable, the review module's entity.
 */
public abstract class HeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final HeaderView headerView;
    @NonNull
    public final InterceptRecyclerView recyclerView;

    @Nullable
    protected CommentEntity viewModel;

    protected HeaderBindingBase(Object bindingComponent, View root, int localFieldCount,
            HeaderView headerView, InterceptRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable CommentEntity commentEntity);

    @Nullable
    public CommentEntity getViewModel() {
        return viewModel;
    }
}

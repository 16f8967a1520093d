/*
 * Abstract binding base that stores a RecyclerView and a StateLayout handed in by a subclass
 * constructor. It adds no binding logic, and localFieldCount goes unchanged to ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.common.ui.widget.StateLayout;

public abstract class ListStateBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final StateLayout stateLayoutContent;

    protected ListStateBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView rvContent
        , StateLayout stateLayoutContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvContent = rvContent;
        this.stateLayoutContent = stateLayoutContent;
    }

}

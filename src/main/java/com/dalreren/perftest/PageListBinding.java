/*
 * Abstract binding base that keeps four views supplied by a subclass: a RecyclerView, a
 * StateLayout, a COUIToolbar and a COUIViewPager2. It does no binding itself; the constructor
 * forwards bindingComponent, root and localFieldCount to ViewDataBinding and then stores each view
 * in a final field.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.oplus.community.common.ui.widget.StateLayout;

public abstract class PageListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StateLayout stateLayout;
    @NonNull
    public final COUIToolbar toolbar;
    @NonNull
    public final COUIViewPager2 viewPager;

    protected PageListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , StateLayout stateLayout
        , COUIToolbar toolbar
        , COUIViewPager2 viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}

/*
 * Abstract data binding base for a layout holding a state layout, a tab layout and a view pager; a
 * subclass passes the three views in, and they are kept as public final fields after the base
 * class receives the binding component, root and observable field count.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class TabPagerLayoutBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.oplus.community.common.ui.widget.StateLayout stateLayout;
    @NonNull
    public final com.garberex.appcompat.tablayout.COUITabLayout tabLayout;
    @NonNull
    public final com.garberex.appcompat.viewpager.COUIViewPager2 viewPager;

    protected TabPagerLayoutBinding2(Object bindingComponent, View root, int localFieldCount
            , com.oplus.community.common.ui.widget.StateLayout stateLayout
            , com.garberex.appcompat.tablayout.COUITabLayout tabLayout
            , com.garberex.appcompat.viewpager.COUIViewPager2 viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.stateLayout = stateLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}

/*
 * Abstract binding holding typed references to a search screen's views: a root frame, an animated
 * search view, a tab layout, a toolbar and a ViewPager2. A subclass finds the views and passes
 * them to the protected constructor. That constructor forwards the binding component, root and
 * local field count to ViewDataBinding, then stores each view in a final field.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.searchview.COUISearchViewAnimate;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchTabsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final COUISearchViewAnimate searchView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final COUIToolbar toolbar;
    @NonNull
    public final ViewPager2 viewPager;

    protected SearchTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame, COUISearchViewAnimate searchView, TabLayout tabLayout, COUIToolbar toolbar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}

/*
 * Abstract binding for a screen that combines a toolbar, a search view, a tab layout, a view
 * pager, an icon and two frame containers. The constructor forwards the shared arguments to
 * ViewDataBinding and stores each view in a public final field.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.searchview.COUISearchViewAnimate;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;

public abstract class ViewPagerToolbarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final COUISearchViewAnimate searchView;
    @NonNull
    public final COUITabLayout tabLayout;
    @NonNull
    public final COUIToolbar toolbar;
    @NonNull
    public final COUIViewPager2 viewPager;

    /**
     * Parameter order differs from field order: view pager, content container, icon, bottom
     * container, search view, tab layout, then toolbar, so subclasses must pass the views in this
     * sequence.
     */
    protected ViewPagerToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , COUIViewPager2 viewPager
        , FrameLayout contentContainer
        , ImageView icon
        , FrameLayout bottomContainer
        , COUISearchViewAnimate searchView
        , COUITabLayout tabLayout
        , COUIToolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.bottomContainer = bottomContainer;
        this.contentContainer = contentContainer;
        this.icon = icon;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}

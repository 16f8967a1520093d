/*
 * Base data-binding class that exposes seven views of a layout with an app bar, toolbar and view
 * pager as public final fields. The constructor hands the binding component, root view and
 * observable-slot count to ViewDataBinding, then stores each view exactly as passed. It does no
 * binding itself; that is left to subclasses.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.cardview.COUICardView;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarLayoutBinding3 extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final COUICardView cardView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final COUIButton actionButton;

    @NonNull
    public final COUIToolbar toolbar;

    @NonNull
    public final COUIViewPager2 viewPager;

    protected ToolbarLayoutBinding3(
            Object bindingComponent,
            View rootView,
            int localFieldCount,
            AppBarLayout appBarLayout,
            COUICardView cardView,
            CoordinatorLayout coordinatorLayout,
            ImageButton backImageButton,
            COUIButton actionButton,
            COUIToolbar toolbar,
            COUIViewPager2 viewPager
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.appBar = appBarLayout;
        this.cardView = cardView;
        this.coordinatorLayout = coordinatorLayout;
        this.backButton = backImageButton;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}

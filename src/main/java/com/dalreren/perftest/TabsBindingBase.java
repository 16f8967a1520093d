package com.dalreren.perftest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.cardview.COUICardView;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of the followed screen (layout/fragment_followed_event): the app bar with the row of tab
 * buttons (all articles, comments), the pager of their lists and the "go to unread" card.
 */
public abstract class TabsBindingBase extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final COUICardView goToUnread;
    @NonNull
    public final AppCompatButton commentTab;
    @NonNull
    public final AppCompatButton allTab;
    @NonNull
    public final LinearLayout tabs;
    @NonNull
    public final COUIViewPager2 viewPager;

    protected TabsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
            CoordinatorLayout coordinatorLayout, COUICardView goToUnread, AppCompatButton commentTab,
            AppCompatButton allTab, LinearLayout tabs, COUIViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.goToUnread = goToUnread;
        this.commentTab = commentTab;
        this.allTab = allTab;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
}

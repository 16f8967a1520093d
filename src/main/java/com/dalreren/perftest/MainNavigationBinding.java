/*
 * Abstract data-binding base that exposes a main navigation layout's container, floating action
 * button, bottom navigation view and ViewPager2.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainNavigationBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FloatingActionButton fabButton;

    @NonNull
    public final COUINavigationView navigationView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The views arrive as navigation view, button, container, pager, which differs from the field
     * order, so subclasses must keep this argument order.
     */
    protected MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, COUINavigationView navigationView, FloatingActionButton fabButton, ConstraintLayout container, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;
        this.fabButton = fabButton;
        this.container = container;
        this.viewPager = viewPager;
    }
}

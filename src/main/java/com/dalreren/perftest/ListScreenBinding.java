/*
 * Abstract data binding for a screen with a back button, a tab radio group, two RecyclerViews and
 * a horizontal tag scroller. The constructor passes the binding component, root and local field
 * count to ViewDataBinding, then stores each view once in a final field. Three bindable protected
 * fields hold a ListScreenState, a ThreadsViewModel and an Integer count, and this class declares
 * no setters for them.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RadioGroup tabGroup;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final HorizontalScrollView tagScroll;

    @Bindable
    protected ListScreenState viewState;

    @Bindable
    protected ThreadsViewModel filterState;

    /**
     * Boxed Integer, so it can hold null while no count has been bound.
     */
    @Bindable
    protected Integer badgeCount;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, RadioGroup tabGroup, RecyclerView primaryList, RecyclerView secondaryList, HorizontalScrollView tagScroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.tabGroup = tabGroup;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.tagScroll = tagScroll;
    }
}

/*
 * Abstract data-binding holder for a list screen that exposes a recycler view and a state layout;
 * it declares no bindable variables.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.OrbitRecyclerview;
import com.oplus.community.common.ui.widget.StateLayout;

public abstract class ListScreenBinding2 extends ViewDataBinding {
    @NonNull
    public final OrbitRecyclerview recyclerView;
    @NonNull
    public final StateLayout stateLayout;

    /**
     * Stores the two views passed in; both are final, so a subclass cannot swap them after
     * construction.
     */
    protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount, OrbitRecyclerview recyclerView, StateLayout stateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }
}

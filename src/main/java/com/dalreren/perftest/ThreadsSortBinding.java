/*
 * Abstract binding for a sorted thread list with a recycler view, a refresh layout and a nested
 * state binding, plus two bindable variables. Subclasses implement the setters for sortBean and
 * sortViewModel. The protected constructor only stores the three references after
 * ViewDataBinding's own setup.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.entity.ThreadsSortBean;
import com.oplus.community.common.ui.widget.OrbitRecyclerview;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ThreadsSortBinding extends ViewDataBinding {
    @Bindable
    protected ThreadsSortBean sortBean;
    @Bindable
    protected ThreadsViewModel sortViewModel;
    @NonNull
    public final OrbitRecyclerview recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * This is a binding object rather than a view, so the state layout's views are reached through
     * it.
     */
    @NonNull
    public final ThreadsSortBinding3 stateView;

    public abstract void setSortBean(@Nullable ThreadsSortBean threadsSortBean);

    public abstract void setSortViewModel(@Nullable ThreadsViewModel threadsViewModel);

    protected ThreadsSortBinding(Object _bindingComponent, View _root, int _localFieldCount, OrbitRecyclerview recyclerView, SmartRefreshLayout refreshLayout, ThreadsSortBinding3 stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }
}

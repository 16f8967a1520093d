/*
 * Abstract binding base for a list screen with a recycler view, a refresh layout, a state layout,
 * a toolbar and an empty-state text. It declares no bindable variables. The subclass passes the
 * mapped views to the constructor, whose argument order puts toolbar before emptyText, unlike the
 * field order.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.ui.widget.OrbitRecyclerview;
import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ListScreenBinding3 extends ViewDataBinding {
  @NonNull
  public final OrbitRecyclerview recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final StateLayout stateLayout;
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final COUIToolbar toolbar;

  protected ListScreenBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      OrbitRecyclerview recyclerView, SmartRefreshLayout refreshLayout, StateLayout stateLayout,
      COUIToolbar toolbar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }
}

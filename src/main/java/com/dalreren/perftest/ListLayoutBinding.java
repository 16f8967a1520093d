/*
 * Abstract data-binding base for a list screen layout. It holds final references to a coordinator,
 * a frame container, a recycler view, a refresh layout and a state layout. It declares no bindable
 * variables. A subclass constructor supplies the views, which are stored once and never
 * reassigned.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final com.oplus.community.common.ui.widget.StateLayout stateLayout;

  /**
   * The local field count passes straight to ViewDataBinding, and each view is stored exactly as
   * given.
   */
  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
      , android.widget.FrameLayout container
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
      , com.oplus.community.common.ui.widget.StateLayout stateLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }
}

/*
 * Abstract binding base for a list screen with a recycler view, a pull-to-refresh layout, a nested
 * sort footer binding and a state layout, plus two bindable variables. The constructor only stores
 * the views. Subclasses supply setSortBean and setViewModel, which are the declared way to set the
 * sort bean and view model.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.ui.widget.HomeRecyclerView;
import com.oplus.community.common.entity.ThreadsSortBean;
import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class  ThreadsListBinding extends ViewDataBinding {

  @NonNull
  public final HomeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This holds the included footer's binding object, not a plain View, so its views are reached
   * through that binding.
   */
  @NonNull
  public final ThreadsSortBinding3 footerView;

  @NonNull
  public final StateLayout stateLayout;

  @Bindable
  protected ThreadsSortBean mSortBean;

  @Bindable
  protected ThreadsViewModel mViewModel;

  protected ThreadsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeRecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      ThreadsSortBinding3 footerView, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.footerView = footerView;
    this.stateLayout = stateLayout;
  }

  /**
   * Both setters accept null.
   */
  public abstract void setSortBean(@Nullable ThreadsSortBean sortBean);

  public abstract void setViewModel(@Nullable ThreadsViewModel viewModel);
}

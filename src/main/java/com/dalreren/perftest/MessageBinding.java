/*
 * Abstract binding base that keeps final references to three buttons, an app bar, a coordinator, a
 * recycler view, a refresh layout, a state layout, a content layout and a scroll view, plus a
 * bindable view model field. All views come from the subclass's constructor call, and this class
 * binds no values itself, so any view updates must come from a subclass.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.social.viewmodel.MessageViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MessageBinding extends ViewDataBinding {
  /**
   * The first button
   */
  @NonNull
  public final AppCompatButton primaryButton;

  /**
   * The view of appbar
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The second button
   */
  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * The third button
   */
  @NonNull
  public final AppCompatButton tertiaryButton;

  /**
   * The coordinator layout
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The recycler view
   */
  @NonNull
  public final COUIRecyclerView recyclerView;

  /**
   * The view of refresh layout
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The view of state layout
   */
  @NonNull
  public final StateLayout stateLayout;

  /**
   * The content layout
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * The scroll view
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * The view model
   */
  @Bindable
  protected MessageViewModel viewModel;

  /**
   * Parameters are stored one to one by position. The three buttons share the type
   * AppCompatButton, so a subclass that passes them in the wrong order still compiles but fills
   * the wrong fields. The local field count goes straight to ViewDataBinding.
   */
  protected MessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppBarLayout appBar, AppCompatButton secondaryButton,
      AppCompatButton tertiaryButton, CoordinatorLayout coordinator, COUIRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, StateLayout stateLayout, LinearLayoutCompat contentLayout,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.appBar = appBar;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }
}

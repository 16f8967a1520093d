/*
 * Declares the data-binding base for a circle screen layout. It holds final references to the app
 * bar, action button, included header binding, frame, state layout, tab bar and pager. A concrete
 * subclass passes these in through the constructor. Three bindable variables, circle info, plaza
 * state and padding, are stored here but set through abstract setters that the subclass
 * implements. Only circleInfo has a getter.
 */
package com.dalreren.perftest;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oplus.community.common.entity.CircleInfoDTO;
import com.oplus.community.common.ui.widget.StateLayout;

public abstract class CircleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CircleHeaderBinding header;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final COUITabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected CircleInfoDTO circleInfo;

  /**
   * Its setter is named setViewState, not setState.
   */
  @Bindable
  protected CircleUiState.PlazaState state;

  @Bindable
  protected Rect padding;

  /**
   * All seven view arguments are final and set only here, so a subclass must supply every one.
   */
  protected CircleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FloatingActionButton fab, CircleHeaderBinding header, FrameLayout frame,
      StateLayout stateLayout, COUITabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.fab = fab;
    this.header = header;
    this.frame = frame;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setCircleInfo(@Nullable CircleInfoDTO circleInfo);

  /**
   * Returns whatever the subclass's setter stored, null by default.
   */
  @Nullable
  public CircleInfoDTO getCircleInfo() {
    return circleInfo;
  }

  public abstract void setViewState(@Nullable CircleUiState.PlazaState state);

  public abstract void setPadding(@Nullable Rect padding);
}

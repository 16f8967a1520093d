/*
 * Abstract data-binding class for a profile screen. It keeps final references to the screen's
 * views, from the app bar and header down to the included tab bar binding and the view pager. It
 * also keeps three bindable variables: the user profile, the current tab index and the view model.
 * Subclasses implement the three setters, which decide how each value reaches the views.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileLayoutBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;
  @NonNull
  public final android.widget.TextView titleView;
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  @NonNull
  public final android.widget.FrameLayout contentContainer;
  @NonNull
  public final com.oplus.community.profile.ui.widget.ProfileHeaderLayout headerLayout;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final com.oplus.community.common.ui.widget.SmartRefreshHeader refreshHeader;
  @NonNull
  public final com.oplus.community.common.ui.widget.StateLayout stateLayout;
  @NonNull
  public final com.garberex.appcompat.tablayout.COUITabLayout tabLayout;
  @NonNull
  public final com.garberex.appcompat.toolbar.COUIToolbar toolbar;
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.view.View dividerSecond;
  @NonNull
  public final com.oplus.community.common.ui.widget.AvatarLayout avatarLayout;
  @NonNull
  public final android.widget.ImageView backgroundImage;
  @NonNull
  public final android.widget.LinearLayout actionContainer;
  /**
   * Bindable gives each of these three fields a generated property id that subclass setters can
   * use for change notification.
   */
  @Bindable
  protected UserProfile mUserInfo;
  /**
   * mCurrentTab is a primitive int, so it starts at 0 rather than null before setCurrentTab is
   * first called.
   */
  @Bindable
  protected int mCurrentTab;
  @Bindable
  protected ProfileViewModel mViewModel;
  /**
   * tabBar is a nested binding for an included layout rather than a plain view, so its own views
   * are reached through it.
   */
  @NonNull
  public final TabBarBinding tabBar;
  @NonNull
  public final android.widget.TextView nameView;
  @NonNull
  public final com.garberex.appcompat.viewpager.COUIViewPager2 viewPager;

  /**
   * Arguments must arrive in this exact order. Several share a type, such as the two TextViews,
   * the two LinearLayouts and the two dividers, so a swapped pair still compiles but wires the
   * wrong view.
   */
  protected ProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.appbar.AppBarLayout appBar
      , android.widget.TextView titleView
      , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
      , android.widget.FrameLayout contentContainer
      , com.oplus.community.profile.ui.widget.ProfileHeaderLayout headerLayout
      , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
      , com.oplus.community.common.ui.widget.SmartRefreshHeader refreshHeader
      , com.oplus.community.common.ui.widget.StateLayout stateLayout
      , com.garberex.appcompat.tablayout.COUITabLayout tabLayout
      , com.garberex.appcompat.toolbar.COUIToolbar toolbar
      , android.widget.LinearLayout container
      , android.view.View divider
      , android.view.View dividerSecond
      , com.oplus.community.common.ui.widget.AvatarLayout avatarLayout
      , android.widget.ImageView backgroundImage
      , android.widget.LinearLayout actionContainer
      , TabBarBinding tabBar
      , android.widget.TextView nameView
      , com.garberex.appcompat.viewpager.COUIViewPager2 viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleView = titleView;
    this.coordinator = coordinator;
    this.contentContainer = contentContainer;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.refreshHeader = refreshHeader;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.container = container;
    this.divider = divider;
    this.dividerSecond = dividerSecond;
    this.avatarLayout = avatarLayout;
    this.backgroundImage = backgroundImage;
    this.actionContainer = actionContainer;
    this.tabBar = tabBar;
    this.nameView = nameView;
    this.viewPager = viewPager;
  }

  /**
   * Each setter is abstract, so the subclass decides how storing the value schedules a rebind.
   * setCurrentTab takes a primitive and cannot receive null.
   */
  public abstract void setUserInfo(@Nullable UserProfile UserInfo);

  public abstract void setCurrentTab(int CurrentTab);

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

}

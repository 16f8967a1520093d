/*
 * Abstract binding base for a tabbed layout, exposing its app bar, included header binding,
 * container, state layout, tabs and view pager as final fields. It also holds two bindable
 * variables: an image transform from Bitmap to Unit, and a TopicCenterConfig model. Subclasses
 * supply setModel, while getModel returns the stored field, which may be null.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.community.common.ui.widget.StateLayout;

public abstract class ProfileTabsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TopicHeaderBinding2 header;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final COUITabLayout tabs;

  @NonNull
  public final COUIViewPager2 viewPager;

  @Bindable
  protected Function1<Bitmap, Unit> imageTransform;

  @Bindable
  protected TopicCenterConfig model;

  protected ProfileTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TopicHeaderBinding2 header, FrameLayout container, StateLayout stateLayout,
      COUITabLayout tabs, COUIViewPager2 viewPager) {
    // Views are stored exactly as passed. The constructor does not touch the bindable variables,
    // so both start null.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.header = header;
    this.container = container;
    this.stateLayout = stateLayout;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable TopicCenterConfig model);

  @Nullable
  public TopicCenterConfig getModel() {
    return model;
  }
}

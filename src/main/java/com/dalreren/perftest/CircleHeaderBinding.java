/*
 * Abstract data-binding base for a header layout that keeps final references to fifteen views
 * passed in by a concrete binding. It also declares three bindable inputs, view state, padding and
 * circle info, whose setters a subclass must implement.
 */
package com.dalreren.perftest;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.circle.ui.widget.AvatarStackLayout;
import com.oplus.community.circle.ui.widget.CircleCollapsibleToolbar;
import com.oplus.community.common.entity.CircleInfoDTO;

public abstract class CircleHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final COUIButton actionButton;

  @NonNull
  public final CircleCollapsibleToolbar collapsibleToolbar;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final AvatarStackLayout avatarStack;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final COUIToolbar toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageFilterView backgroundImage;

  @Bindable
  protected CirclePlazaState.PlazaState mViewState;

  @Bindable
  protected Rect mPadding;

  @Bindable
  protected CircleInfoDTO mCircleInfo;

  protected CircleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView, COUIButton actionButton, CircleCollapsibleToolbar collapsibleToolbar,
      TextView nameView, TextView countView, ImageFilterView coverImage, TextView summaryView,
      AvatarStackLayout avatarStack, TextView timeView, TextView tagView, TextView statusView,
      TextView hintView, COUIToolbar toolbar, View divider, ImageFilterView backgroundImage) {
    // _localFieldCount tells ViewDataBinding how many observable fields it must track for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.collapsibleToolbar = collapsibleToolbar;
    this.nameView = nameView;
    this.countView = countView;
    this.coverImage = coverImage;
    this.summaryView = summaryView;
    this.avatarStack = avatarStack;
    this.timeView = timeView;
    this.tagView = tagView;
    this.statusView = statusView;
    this.hintView = hintView;
    this.toolbar = toolbar;
    this.divider = divider;
    // Views are stored exactly as given, with no lookup or null check.
    this.backgroundImage = backgroundImage;
  }

  /**
   * Abstract setters: each concrete binding decides how a new value is stored and when the layout
   * rebinds; all three accept null.
   */
  public abstract void setViewState(@Nullable CirclePlazaState.PlazaState viewState);

  public abstract void setPadding(@Nullable Rect padding);

  public abstract void setCircleInfo(@Nullable CircleInfoDTO circleInfo);
}

/*
 * Abstract data binding base for a detail layout with four text views inside a ConstraintLayout.
 * The constructor only stores the views it is given. The bindable coupon item is set through
 * setItem, which subclasses implement and which accepts null. Reading and binding the item into
 * the views is left to the subclass.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 携带多个TextView的详情布局.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView detailView;

  @NonNull
  public final AppCompatTextView footerView;

  @Bindable
  protected CouponInfo item;

  protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, ConstraintLayout contentLayout,
      AppCompatTextView subtitleView, AppCompatTextView detailView,
      AppCompatTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.footerView = footerView;
  }

  public abstract void setItem(@Nullable CouponInfo item);
}

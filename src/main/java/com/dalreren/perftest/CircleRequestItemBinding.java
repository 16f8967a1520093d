package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout circle_request_item (one join request in the circle's request list), in the
 * form the data-binding compiler generates: the applicant's avatar, name and signature, bound from
 * the row's {@link ResolvedItem.ResolvedItemEntry} ({@link CircleInfoBinding2} is its Impl).
 */
public abstract class CircleRequestItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final ImageFilterView avatarView;

  @Nullable
  protected ResolvedItem.ResolvedItemEntry viewModel;

  protected CircleRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, ImageFilterView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.avatarView = avatarView;
  }

  public abstract void setViewModel(@Nullable ResolvedItem.ResolvedItemEntry viewModel);

  @Nullable
  public ResolvedItem.ResolvedItemEntry getViewModel() {
    return viewModel;
  }
}
